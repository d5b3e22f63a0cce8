/*
 * Deletes a single regular file by path; folders and missing paths are left alone and report
 * false.
 */
package com.seltatro.master.clean;

import android.content.Context;

import java.io.File;

/**
 * Deletes one photo file from the storage.
 */
public final class FileDeleter {

    /**
     * True when the file existed and is gone.
     */
    public static boolean delete(Context context, String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
