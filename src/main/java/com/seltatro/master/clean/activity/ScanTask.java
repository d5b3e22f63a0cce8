/*
 * Background scan for ScanningActivity: on a worker thread it posts the scan result, may size
 * package caches, then walks each collected directory, handing found items to the activity and
 * publishing the directory index as progress. Progress values move the activity's progress bar,
 * and when the work ends without cancellation onPostExecute sets resultReady and asks the activity
 * to check whether scanning is done. The task reads and writes the activity's fields, such as
 * pendingPaths, fileScanner and handler, directly rather than holding copies.
 */
package com.seltatro.master.clean.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.CleanUtils;
import com.seltatro.master.clean.DirectoryScanner;
import com.seltatro.master.clean.SdkVersions;
import com.seltatro.master.clean.photo.model.ItemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class ScanTask extends AsyncTask {
    final ScanningActivity activity;

    private ScanTask(ScanningActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is unused; this constructor only forwards to the private one.
     */
    ScanTask(ScanningActivity activity, byte marker) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return scanFiles();
    }

    @Override
    protected final void onPostExecute(Object object) {
        // scanFiles always returns null, so this cast to Void cannot fail.
        Void result = (Void) object;
        super.onPostExecute(result);
        // A cancelled task neither flags the result as ready nor checks for finishing.
        if (!isCancelled()) {
            activity.resultReady.set(true);
            ScanningActivity.checkFinished(activity);
        }
    }

    @Override
    protected final void onProgressUpdate(Object[] objects) {
        Integer[] progress = (Integer[]) objects;
        if (!isCancelled()) {
            // The value is the index of the directory just scanned, starting at 0, so with 5 paths
            // the last value published is 4.
            int step = progress[0];
            activity.progressBar.setProgress(step);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    private Void scanFiles() {
        // Cancellation is checked only here, not inside the loop, so a task cancelled mid-walk
        // keeps scanning while its progress callback does nothing.
        if (!isCancelled()) {
            ScanningActivity.postScanResult(activity);
            Set<String> packageNames = CleanUtils.loadPackageNames(activity);
            // Package caches are sized only below API 23 and only when not recently cached.
            if (!CleanUtils.isRecentlyCached(activity, AppConfig.KEY_LAST_SCAN_TIME) && SdkVersions.isBelowSdkVersion(Build.VERSION_CODES.M)) {
                ScanningActivity.scanPackages(activity, packageNames);
            }
            List<ItemInfo> foundItems = new ArrayList<>();
            DirectoryScanner scanner = activity.fileScanner;
            final Context context = activity.getApplicationContext();
            // The collected list is stored in pendingPaths, and the loop below reads each path
            // back from that field rather than from scanPaths.
            List<String> scanPaths = activity.pendingPaths = scanner.collectPaths(context);
            // With null or no paths, checkApkItems is never called, but onPostExecute still shows
            // the result.
            if (scanPaths != null && !scanPaths.isEmpty()) {
                int size = scanPaths.size();
                // The path count goes to SetMaxProgressRunnable by posting it to the activity's
                // handler instead of running it on this worker thread.
                activity.handler.post(new SetMaxProgressRunnable(this, size));
                try {
                    for (int i = 0; i < size; i++) {
                        String path = activity.pendingPaths.get(i);
                        activity.getApplicationContext();
                        // scanDirectory may return null or an empty list; only non-empty results
                        // join foundItems, but addItems receives the result either way.
                        List<ItemInfo> items = activity.fileScanner.scanDirectory(new File(path));
                        if (items != null && !items.isEmpty()) {
                            foundItems.addAll(items);
                        }
                        // The sleep can throw InterruptedException, which the catch below handles
                        // by ending the walk.
                        Thread.sleep(1L);
                        publishProgress(new Integer[]{i});
                        ScanningActivity.addItems(activity, items);
                    }
                    // Reached only when every directory was scanned without an exception; any
                    // exception skips the remaining paths and this check.
                    ScanningActivity.checkApkItems(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
