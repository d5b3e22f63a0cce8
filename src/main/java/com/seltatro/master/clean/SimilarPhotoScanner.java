/*
 * Interface for scanning photo paths grouped by day into PhotoItem results and for counting photos
 * across those groups.
 */
package com.seltatro.master.clean;

import java.util.List;
import java.util.TreeMap;

public interface SimilarPhotoScanner {

    /**
     * The TreeMap hands over its keys in sorted order.
     */
    public PhotoItem scanNextDay(SecurePrefs prefs,TreeMap<String, List<String>> pathsByDay);

    public int countPhotos(List<PhotoItem> groups);

}
