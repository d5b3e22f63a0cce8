/*
 * Sorts albums by name in descending string order, so names that sort as text in day order come
 * out newest first. String.valueOf turns a null name into the text "null", which is then compared
 * like any other name.
 */
package com.seltatro.master.clean;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Albums are named by their day (DateFormats.getDateFormat()); the newest day comes first.
 */
final class PhotoAlbumComparator implements Comparator<PhotoAlbum>, Serializable {

    @Override
    public int compare(PhotoAlbum lhs, PhotoAlbum rhs) {
        return String.valueOf(rhs.getName()).compareTo(String.valueOf(lhs.getName()));
    }
}
