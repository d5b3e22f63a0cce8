/*
 * Lists only the immediate entries of a directory and turns those whose names FileFilters accepts
 * into CleanItem records. It groups them under their modification date formatted by DateFormats,
 * and can also sum item sizes. Subdirectories are not searched.
 */
package com.seltatro.master.clean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PhotoFileScanner {

    /**
     * Returns null for rejected names. getCanonicalPath can throw IOException, which ends the
     * whole scan in groupFilesByDate's catch and returns the groups built so far.
     */
    private static CleanItem buildFileInfo(final File file) throws IOException {
        CleanItem info = null;
        String fileName = file.getName();
        if (FileFilters.accepts(fileName)) {
            String absPath = file.getCanonicalPath();
            long time = FileUtils.lastModified(absPath);
            long size = file.length();
            info = new CleanItem(fileName, size, absPath, time);
        }
        return info;
    }


    public static Map<String, List<CleanItem>> groupFilesByDate(final String dir) {

        Map<String, List<CleanItem>> dateFiles = new HashMap<>();

        try {
            File directory = new File(dir);
            // A missing path or a plain file yields an empty map, as does an empty or unreadable
            // directory.
            if (directory.exists() && !directory.isFile()) {
                File[] files = directory.listFiles();
                if (files == null || files.length == 0) {
                    return dateFiles;
                }

                for (File file : files) {
                    CleanItem fileInfo = buildFileInfo(file);
                    if (fileInfo != null) {
                        // Files whose dates format to the same text share one list, so the pattern
                        // DateFormats uses sets how fine the grouping is.
                        String date = DateFormats.getDateFormat().format(fileInfo.getDate());
                        List<CleanItem> fileList;
                        if (dateFiles.containsKey(date)) {
                            fileList = dateFiles.get(date);
                            if (fileList == null) {
                                fileList = new ArrayList<>();
                            }
                        } else {
                            fileList = new ArrayList<>();
                        }
                        // contains relies on CleanItem equality, so an item equal to one already
                        // listed is dropped.
                        if (!fileList.contains(fileInfo)) {
                            fileList.add(fileInfo);
                            dateFiles.put(date, fileList);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateFiles;
    }

    /**
     * A null or empty list gives 0; otherwise the item sizes are added as longs.
     */
    public static long totalSize(final List<CleanItem> items) {
        long total = 0;
        if (!CollectionUtils.isEmpty(items)) {
            for (CleanItem item : items) {
                total += item.getSize();
            }
        }
        return total;
    }

    /**
     * Both null and zero-length arrays count as empty.
     */
    public static boolean isEmpty(byte[] key) {
        return key == null || key.length == 0;
    }
}
