package com.seltatro.master.clean;

import android.content.Context;

import com.seltatro.master.clean.photo.model.ItemInfo;

import java.io.File;
import java.util.List;

/**
 * Walks storage for junk: empty folders (type 1), log files (type 2) and APK files (type 3).
 */
public interface DirectoryScanner {

    /** The folders to walk, one per progress step. */
    List<String> collectPaths(Context context);

    /** The junk found under one folder. */
    List<ItemInfo> scanDirectory(File directory);
}
