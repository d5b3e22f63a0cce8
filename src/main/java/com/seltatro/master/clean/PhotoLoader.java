/*
 * Contract the photo screens use to list camera photos and screenshots, as ExtendedFileItem or as
 * CleanItem, and to delete them. groupPathsByDay returns a map of the shape
 * PhotoScanner.scanNextDay drains one day at a time.
 */
package com.seltatro.master.clean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Where the photo manager's screens get their photos from, and how they delete them.
 */
public interface PhotoLoader {

    /**
     * The camera photos' paths by day, newest day first.
     */
    TreeMap<String, List<String>> groupPathsByDay(Context context);

    /** The screenshots. */
    List<ExtendedFileItem> queryScreenshotItems(Context context);

    /** The camera photos. */
    List<ExtendedFileItem> queryCameraItems(Context context);

    /**
     * The camera photos as CleanItem, the type deletePhotos takes.
     */
    List<CleanItem> queryPhotos(Context context);

    List<CleanItem> queryScreenshots(Context context);

    /** Deletes the files with their media rows; returns those that went. */
    List<CleanItem> deletePhotos(Context context, List<CleanItem> items);

    /**
     * ExtendedFileItem counterpart of deletePhotos; it takes and returns ArrayLists.
     */
    ArrayList<ExtendedFileItem> deleteItems(Context context, ArrayList<ExtendedFileItem> items);
}
