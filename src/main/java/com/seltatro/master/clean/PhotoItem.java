/*
 * Value object built by PhotoScanner for one day's groups. Being Serializable, it also needs every
 * PhotoFolder in its list to serialize.
 */
package com.seltatro.master.clean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The similar groups found in the photos of one day.
 */
public class PhotoItem implements Serializable {

    private final String day;
    private final ArrayList<PhotoFolder> folders;

    public PhotoItem(String day, List<PhotoFolder> folders) {
        this.day = day;
        // The caller's list is copied, so later changes to it do not reach this item. A null list
        // throws NullPointerException.
        this.folders = new ArrayList<>(folders);
    }

    public final List<PhotoFolder> getFolders() {
        return folders;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PhotoItem)) return false;
        PhotoItem other = (PhotoItem) o;
        return TextUtils.equals(day, other.day) && folders.equals(other.folders);
    }

    @Override
    public int hashCode() {
        // Hashes on day alone, which agrees with equals because equal items always have equal
        // days.
        return day != null ? day.hashCode() : 0;
    }
}
