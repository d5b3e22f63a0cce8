/*
 * Runs one day of the similar-photo scan. It polls a day from the shared TreeMap and makes sure
 * every path has a hash stored in SecurePrefs. It then repeatedly takes the first remaining path
 * and lets SimilarImageFinder group it with the rest. countPhotos totals the photos over the
 * PhotoItems produced.
 */
package com.seltatro.master.clean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Finds the similar photos of one day a call. Each photo's perceptual hash is computed once and
 * kept in the preferences under its path.
 */
public class PhotoScanner implements SimilarPhotoScanner {

    /**
     * Takes the first day off the map, so callers call again until the map is empty. Null when
     * the map is empty or the day holds no similar photos.
     */
    @Override
    public PhotoItem scanNextDay(SecurePrefs prefs, TreeMap<String, List<String>> map) {
        Map.Entry<String, List<String>> day;
        // Polling under the map's own lock lets several scanning threads share one map, each
        // taking a different day. Other code touching the map must lock on it too.
        synchronized (map) {
            day = map.pollFirstEntry();
        }
        // An empty day is consumed and returns null just like an exhausted map, so a null result
        // alone does not mean the scan is over; the caller checks whether the map is empty.
        if (day == null || CollectionUtils.isEmpty(day.getValue())) {
            return null;
        }
        List<String> rest = new ArrayList<>();
        for (String path : day.getValue()) {
            // 0 is read as no stored hash, so a photo whose computed hash is 0 is hashed again on
            // every scan.
            if (SecurePrefs.getLong(path) == 0L) {
                SecurePrefs.putLong(path, SimilarImageFinder.computeImageHash(path));
            }
            rest.add(path);
        }
        List<PhotoFolder> folders = new ArrayList<>();
        try {
            while (!rest.isEmpty()) {
                // The seed comes off before the call, so the list shrinks by at least one each
                // pass and the loop always ends. For example, with paths a, b, c the first pass
                // seeds a against [b, c].
                PhotoFolder folder = SimilarImageFinder.findSimilarImages(day.getKey(), rest.remove(0), rest);
                if (folder != null) {
                    folders.add(folder);
                }
            }
        } catch (Exception e) {
            // An exception ends grouping for the rest of the day, but the folders already found
            // are still returned.
            e.printStackTrace();
        }
        // Also null when the day had photos but no seed formed a group.
        return folders.isEmpty() ? null : new PhotoItem(day.getKey(), folders);
    }

    /**
     * The number of photos in all similar groups.
     */
    @Override
    public int countPhotos(List<PhotoItem> items) {
        int count = 0;
        // A null list counts as 0.
        if (items != null) {
            for (PhotoItem item : items) {
                for (PhotoFolder folder : item.getFolders()) {
                    count += folder.getPhotos().size();
                }
            }
        }
        return count;
    }
}
