/*
 * One group of similar photos, held as an ArrayList so the group serializes along with its
 * entries. setPhotos keeps an ArrayList it is given as the same object, copies any other list and
 * turns null into an empty list. Because the constructor goes through setPhotos, getPhotos never
 * returns null. path starts as null until setPath runs.
 */
package com.seltatro.master.clean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * One group of similar photos: key is the photo the others were compared with, path the day
 * the group was found in.
 */
public class PhotoFolder implements Serializable {

    /**
     * Newest day first; within a day, by key.
     */
    public static final Comparator<PhotoFolder> comparator = new FolderComparator();

    private String key;
    private String path;
    private ArrayList<PhotoEntry> photos;

    public PhotoFolder(String key, List<PhotoEntry> photos) {
        this.key = key;
        setPhotos(photos);
    }

    public final String getPath() {
        return path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final List<PhotoEntry> getPhotos() {
        return photos;
    }

    public final void setPhotos(List<PhotoEntry> photos) {
        this.photos = photos == null ? new ArrayList<PhotoEntry>()
                : photos instanceof ArrayList ? (ArrayList<PhotoEntry>) photos : new ArrayList<>(photos);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PhotoFolder)) return false;
        PhotoFolder other = (PhotoFolder) o;
        return TextUtils.equals(key, other.key) && TextUtils.equals(path, other.path)
                && photos.equals(other.photos);
    }

    @Override
    public int hashCode() {
        // hashCode uses key alone while equals also checks path and photos. Equal folders always
        // share a key, so equal folders always share a hash.
        return key != null ? key.hashCode() : 0;
    }

    private static final class FolderComparator implements Comparator<PhotoFolder>, Serializable {
        @Override
        public int compare(PhotoFolder lhs, PhotoFolder rhs) {
            int byDay = String.valueOf(rhs.path).compareTo(String.valueOf(lhs.path));
            // For example, folders with paths "b" and "a" put the "b" folder first. Equal paths
            // fall back to ascending key, and a null path or key compares as the text "null".
            return byDay != 0 ? byDay : String.valueOf(lhs.key).compareTo(String.valueOf(rhs.key));
        }
    }
}
