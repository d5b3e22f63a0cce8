package com.seltatro.master.clean;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Finds the apps that run in the background and stops them. ProcessCleaner is the implementation
 * used by the booster, the battery saver and CPU cooling.
 */
public interface Cleaner {
    List<AppInfo2> queryFiles(Context context);

    List<AppInfo2> filterFiles(Context context, Map<Integer, AppInfo2> duplicates);

    Map<String, AppInfo2> groupFilesByName(Context context);

    void deleteFiles(Context context, List<AppInfo2> newVideo) throws Exception;
}
