/*
 * Vault contract. PhotoGridAdapter uses its PrivatePhotoManager implementation through toBytes to
 * get a hidden photo's bytes for display. hidePhoto takes a path and returns the PrivatePhotoBean
 * that the restore, delete and move methods take later.
 */
package com.seltatro.master.clean;

import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import java.util.List;

/**
 * The private photo vault: hides, restores and deletes photos, and keeps the vault password.
 */
public interface PrivatePhotoStore {
    boolean addRecord(PrivatePhotoBean bean);

    void saveEncodedPassword(String encodedPassword);

    boolean storePassword(String password);

    PrivatePhotoBean deleteHiddenPhoto(PrivatePhotoBean bean);

    PrivatePhotoBean restoreHiddenPhoto(PrivatePhotoBean bean);

    List<PrivatePhotoBean> getAll();

    PrivatePhotoBean hidePhoto(String photoPath);

    boolean writePasswordFile(String password);

    boolean deleteEncryptedFile(PrivatePhotoBean bean);

    boolean moveToCacheDir(PrivatePhotoBean bean);

    String readPasswordFile();

    byte[] readBytes(String encryptedPath);

    String getPassword();

    byte[] toBytes(PrivatePhotoBean bean);
}
