package com.seltatro.master.clean;

import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import java.util.List;

/**
 * Contract for storing and finding PrivatePhotoBean records; several operations take a path string
 * instead of a bean.
 */
public interface PhotoDao2 {
    boolean remove(PrivatePhotoBean bean);

    void removeByPath(String path);

    boolean deleteByPath(String path);

    PrivatePhotoBean insert(PrivatePhotoBean bean);

    PrivatePhotoBean update(PrivatePhotoBean bean);

    List<PrivatePhotoBean> getAll();

    PrivatePhotoBean findByPath(String path);

    boolean existsPath(String path);

    boolean exists2(PrivatePhotoBean bean);

    boolean isHidden(PrivatePhotoBean bean);

    String getDirectory();

    byte[] readBytes(String path);

    String getPath();

    byte[] toBytes(PrivatePhotoBean bean);
}
