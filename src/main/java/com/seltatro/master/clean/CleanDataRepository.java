/*
 * PhotoLoader implementation that hands the media-store queries and deletions to MediaUtils and
 * FileSelectionUtils, and adds listing and deletion of PhotoEntry items straight from storage
 * paths. The media-store methods need a Context; the disk methods work from paths alone. The disk
 * delete returns only the entries whose file was actually removed, so callers can update their
 * lists from the result.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Reads the photos from the media store (camera and screenshot folders) and from the storage's
 * photo folders, and deletes them.
 */
public class CleanDataRepository implements PhotoLoader {

    @Override
    public TreeMap<String, List<String>> groupPathsByDay(Context context) {
        List<CleanItem> photos = MediaUtils.getPhotoFiles(context);
        // A null media result becomes an empty list so the grouping never receives null; the
        // result is a TreeMap, so its keys come back sorted.
        return FileSelectionUtils.groupPathsByDate(photos == null ? new ArrayList<CleanItem>() : photos);
    }

    @Override
    public List<ExtendedFileItem> queryScreenshotItems(Context context) {
        return MediaUtils.getScreenshots(context);
    }

    @Override
    public List<ExtendedFileItem> queryCameraItems(Context context) {
        return MediaUtils.getPhotos(context);
    }

    @Override
    public List<CleanItem> queryPhotos(Context context) {
        return MediaUtils.getPhotoFiles(context);
    }

    @Override
    public List<CleanItem> queryScreenshots(Context context) {
        return MediaUtils.getScreenshotFiles(context);
    }

    @Override
    public List<CleanItem> deletePhotos(Context context, List<CleanItem> items) {
        return FileSelectionUtils.deleteMediaCleanItems(context, items);
    }

    @Override
    public ArrayList<ExtendedFileItem> deleteItems(Context context, ArrayList<ExtendedFileItem> items) {
        return FileSelectionUtils.deleteMediaFileItems(context, items);
    }

    /**
     * Same deletion as deleteItems, but it accepts any List, not only an ArrayList.
     */
    public ArrayList<ExtendedFileItem> deleteFiles(Context context, List<ExtendedFileItem> items) {
        return FileSelectionUtils.deleteMediaFileItems(context, items);
    }

    /**
     * Deletes the files themselves (these lists are read from the disk, not the media store);
     * returns those that are gone.
     */
    public ArrayList<PhotoEntry> deletePhotos(List<PhotoEntry> items) {
        ArrayList<PhotoEntry> deleted = new ArrayList<>();
        for (PhotoEntry item : items) {
            // Entries whose delete fails are left out, so the result is a subset of items in their
            // original order.
            if (FileUtils.delete(item.getPath())) {
                deleted.add(item);
            }
        }
        return deleted;
    }

    /** The screenshot folder's photos, read from the disk. */
    public ArrayList<PhotoEntry> loadScreenshotFiles() {
        String dir = StorageUtils.joinStoragePath(Environment.DIRECTORY_PICTURES + File.separator + IntentKeys.SCREENSHOT_FOLDER);
        // A null storage path yields an empty list instead of a scan.
        return dir == null ? new ArrayList<PhotoEntry>() : FileSelectionUtils.listMatchingFiles(dir);
    }

    /** The camera folder's photos, read from the disk. */
    public ArrayList<PhotoEntry> loadCameraFiles() {
        // The camera scan starts from the path that findStoragePath returns; a null path gives an
        // empty result.
        String root = FileSelectionUtils.findStoragePath();
        return root == null ? new ArrayList<PhotoEntry>() : FileSelectionUtils.listMatchingFiles(root);
    }
}
