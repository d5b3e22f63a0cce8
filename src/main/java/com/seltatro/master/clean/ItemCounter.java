/*
 * Sums the sizes of the photo lists and skips any album whose list is null. Albums of 3 and 5
 * photos give 8.
 */
package com.seltatro.master.clean;

import java.util.List;

public final class ItemCounter {

    /**
     * The photos left in all albums; none for a null list.
     */
    public static int countItems(List<PhotoAlbum> albums) {
        int count = 0;
        if (albums != null) {
            for (PhotoAlbum album : albums) {
                if (album.getPhotos() != null) {
                    count += album.getPhotos().size();
                }
            }
        }
        return count;
    }
}
