/*
 * Holds a named list of CleanItem photos with a time value and a checked flag, and can be
 * serialized. Equality compares name, photo list and time, while the hash uses only the name, so
 * equal albums always hash alike.
 */
package com.seltatro.master.clean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class PhotoAlbum implements Serializable {


    /**
     * The ID comes from the class name's hash, so renaming or moving the class changes it.
     */
    public static final long serialVersionUID = PhotoAlbum.class.getName().hashCode();
    private String name;
    private List<CleanItem> photos;
    private long time;
    public static final Comparator<PhotoAlbum> COMPARATOR = new PhotoAlbumComparator();

    public PhotoAlbum() {
    }

    public PhotoAlbum(String name, List<CleanItem> photos, long time) {
        this.name = name;
        this.photos = photos;
        this.time = time;
    }

    /**
     * The flag takes no part in equals or hashCode, so toggling it leaves album identity
     * unchanged.
     */
    private boolean checked;

    public final String getName() {
        return this.name;
    }

    public final List<CleanItem> getPhotos() {
        return this.photos;
    }

    public final void setPhotos(List<CleanItem> photos) {
        this.photos = photos;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other != null) {
            if (other == this) {
                result = true;
            } else if (other instanceof PhotoAlbum) {
                PhotoAlbum album = (PhotoAlbum) other;
                if (TextUtils.equals(this.name, album.name) && CollectionUtils.isEqual(this.photos, album.photos) && this.time == album.time) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // A null name falls back to the class name's hash; multiplying by 31 may overflow and
        // wraps silently.
        int base = this.name != null ? this.name.hashCode() : PhotoAlbum.class.getName().hashCode();
        return base * 31 + 1000;
    }

    @Override
    public String toString() {
        byte[] format = new byte[]{100, 112, 98, 32, 100, 58, 37, 115, 44, 115, 58, 37, 115, 44, 112, 98, 115, 58, 37, 115};
        // The byte array is turned into the format string with the platform charset and filled
        // with name, time and photos, in that order.
        return String.format(new String(format), this.name, this.time, this.photos);
    }
}
