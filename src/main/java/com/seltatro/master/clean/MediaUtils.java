/*
 * Reads and deletes images through the MediaStore external images table. The two listing helpers
 * run the same mime_type-filtered query, sorted by modification date, through queryImageCursor.
 * They keep rows whose parent folder name matches the requested folder, turn the date columns from
 * seconds into milliseconds and skip duplicates. The public getters only fix the folder name and
 * the element type. deleteMediaByPath removes the row for one path and broadcasts a scan request
 * for that file, and getTotalSize sums item sizes.
 */
package com.seltatro.master.clean;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MediaUtils
{
    /**
     * A list that CollectionUtils.isEmpty treats as empty gives 0. Sizes 100, 250 and 50 give 400.
     */
    public static long getTotalSize(List<CleanItem> list)
    {
        long total = 0L;
        if (!CollectionUtils.isEmpty(list))
        {
            Iterator<CleanItem> iterator = list.iterator();
            while (iterator.hasNext()) {
                total += iterator.next().getSize();
            }
        }
        return total;
    }

    /**
     * Returns true only when the resolver reports at least one deleted row. Any Throwable is
     * printed and keeps the last count, so a failure before the delete returns false. A throw from
     * the broadcast after a successful delete still returns true.
     */
    public static boolean deleteMediaByPath(Context context, String path) {

        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();

        String selection = String.format(new String(new byte[]{37, 115, 61, 63}), "_data");

        int deleted = 0;

        try
        {
            resolver.query(uri, null, selection, new String[] { path }, null);
            // The same selection and the same one-element argument array holding the path are used
            // for the query and the delete.
            deleted = resolver.delete(uri, selection, new String[] { path });
            if (deleted > 0)
            {
                // let the media scanner know the file is gone
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(new File(path)));
                context.sendBroadcast(intent);
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
        return deleted > 0;
    }

    /**
     * The photo and screenshot getters differ only in the folder name they pass and in whether
     * results are typed as ExtendedFileItem or CleanItem.
     */
    public static List<ExtendedFileItem> getPhotos(Context context) {
        return queryPhotoItems(context, IntentKeys.PHOTO_FOLDER);
    }


    public static List<CleanItem> getPhotoFiles(Context context) {
        return queryMediaFiles(context, IntentKeys.PHOTO_FOLDER);
    }

    public static List<ExtendedFileItem> getScreenshots(Context context) {
        return queryPhotoItems(context, IntentKeys.SCREENSHOT_FOLDER);
    }

    public static List<CleanItem> getScreenshotFiles(Context context) {
        return queryMediaFiles(context, IntentKeys.SCREENSHOT_FOLDER);
    }

    /**
     * Returns null when the query gives no cursor, and an empty list when there are no rows. On an
     * exception it returns the items gathered so far. The finally block closes any cursor that was
     * opened.
     */
    private static List<ExtendedFileItem> queryPhotoItems(Context context, String folderName)
    {
        List<ExtendedFileItem> items = null;
        Cursor cursor = null;
        try
        {
            cursor = queryImageCursor(context);
            if (cursor == null) {
                return null;
            }
            items = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do
                {
                    String path = cursor.getString(cursor.getColumnIndex("_data"));
                    if (!TextUtils.isEmpty(path))
                    {
                        // A path without a parent directory makes getParentFile() null, which
                        // throws here and ends the scan through the catch with the items gathered
                        // so far.
                        String parentName = new File(path).getParentFile().getName();
                        // an empty folder name accepts files from every folder
                        if (!TextUtils.isEmpty(parentName) && (TextUtils.isEmpty(folderName) || parentName.equals(folderName)))
                        {
                            String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                            long size = cursor.getLong(cursor.getColumnIndex("_size"));
                            // MediaStore stores these columns in seconds; multiplying by 1000
                            // gives milliseconds, so 12 becomes 12000.
                            long dateAdded = cursor.getLong(cursor.getColumnIndex("date_added")) * 1000L;
                            long dateModified = cursor.getLong(cursor.getColumnIndex("date_modified")) * 1000L;
                            ExtendedFileItem item = new ExtendedFileItem(displayName, size, path, dateAdded, dateModified);
                            // Duplicates, as judged by ExtendedFileItem.equals, are skipped; each
                            // check scans the whole list so far.
                            if (!items.contains(item))
                            {
                                items.add(item);
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
            return items;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return items;
        }
        finally
        {
            if (cursor != null)
                try
                {
                    cursor.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Does the same scan as queryPhotoItems, with the same null, empty and partial results. The
     * ExtendedFileItem objects are stored directly into the CleanItem list.
     */
    private static List<CleanItem> queryMediaFiles(Context context, String folderName)
    {
        List<CleanItem> items = null;
        Cursor cursor = null;
        try
        {
            cursor = queryImageCursor(context);
            if (cursor == null) {
                return null;
            }
            items = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do
                {
                    String path = cursor.getString(cursor.getColumnIndex("_data"));
                    if (!TextUtils.isEmpty(path))
                    {
                        String parentName = new File(path).getParentFile().getName();
                        // an empty folder name accepts files from every folder
                        if (!TextUtils.isEmpty(parentName) && (TextUtils.isEmpty(folderName) || parentName.equals(folderName)))
                        {
                            String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                            long size = cursor.getLong(cursor.getColumnIndex("_size"));
                            long dateAdded = cursor.getLong(cursor.getColumnIndex("date_added")) * 1000L;
                            long dateModified = cursor.getLong(cursor.getColumnIndex("date_modified")) * 1000L;
                            ExtendedFileItem item = new ExtendedFileItem(displayName, size, path, dateAdded, dateModified);
                            if (!items.contains(item))
                            {
                                items.add(item);
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
            return items;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return items;
        }
        finally
        {
            if (cursor != null)
                try
                {
                    cursor.close();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Asks for all columns of external images, with a mime_type selection built from two
     * IntentKeys fragments and ordered by date_modified plus SORT_ORDER_SUFFIX. The resolver may
     * return null.
     */
    private static Cursor queryImageCursor(Context context)
    {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        String selection = "mime_type" + IntentKeys.MIME_SELECTION_FIRST + "mime_type" + IntentKeys.MIME_SELECTION_SECOND;
        return resolver.query(uri, null, selection, null, "date_modified" + IntentKeys.SORT_ORDER_SUFFIX);
    }
}
