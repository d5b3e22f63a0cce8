/*
 * Serializable holder of scan state: whether data was scanned, the select-all, hidden and deleted
 * flags, the private photo list, and a set of package-level counters and indexes with no accessors
 * here.
 */
package com.seltatro.master.clean;

import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import java.io.Serializable;
import java.util.List;

public class ScanState implements Serializable {

    /**
     * Derived from the fully qualified class name, so it stays fixed across builds but changes if
     * the class is renamed or moved, which makes older serialized copies unreadable.
     */
    public static final long serialVersionUID = ScanState.class.getName().hashCode();

    // Plain fields with no synchronization. They start at 0, false or null.
    int pageSize;
    int scanDepth;
    int resultCode;
    int timeout;

    int flags;
    int mode;
    boolean expanded;

    int checkCount;
    int[] indexes;
    int groupIndex;
    boolean verified;

    /**
     * 数据是否已经扫描过
     */
    private boolean scanned;
    /**
     * 是否全选
     */
    private boolean selectedAll;
    /**
     * 是否隐藏了照片
     */
    private boolean hidden;
    /**
     * 是否删除了图片
     */
    private boolean deleted;
    /**
     * 私密照片集合
     */
    private List<PrivatePhotoBean> photos;

    public final boolean isScanned() {
        return scanned;
    }

    public final void setScanned(boolean scanned) {
        this.scanned = scanned;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public final boolean isDeleted() {
        return deleted;
    }

    public final void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public final boolean isSelectedAll() {
        return selectedAll;
    }

    public final void setSelectedAll(boolean selectedAll) {
        this.selectedAll = selectedAll;
    }

    public final List<PrivatePhotoBean> getPhotos() {
        return photos;
    }

    /**
     * Stores the given list itself; serializing with a non-empty list requires the list and
     * PrivatePhotoBean to be serializable.
     */
    public final void setPhotos(List<PrivatePhotoBean> photos) {
        this.photos = photos;
    }

}
