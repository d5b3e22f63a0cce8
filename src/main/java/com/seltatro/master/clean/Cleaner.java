package com.seltatro.master.clean;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Finds the apps that run in the background and stops them. ProcessCleaner is the implementation
 * used by the booster, the battery saver and CPU cooling.
 */
public interface Cleaner {
    List<AppRecord> queryFiles(Context context);

    List<AppRecord> filterFiles(Context context, Map<Integer, AppRecord> duplicates);

    Map<String, AppRecord> groupFilesByName(Context context);

    void deleteFiles(Context context, List<AppRecord> newVideo) throws Exception;
}
