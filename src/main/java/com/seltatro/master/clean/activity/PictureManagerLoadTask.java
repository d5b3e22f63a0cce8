/*
 * Groups the device's photo paths by day, then repeatedly asks a SimilarPhotoScanner for the next
 * PhotoItem from those groups. Each item is posted to the activity's handler as a what=1 message.
 * The loop ends when the activity's stopFlag is set, or when the groups are empty and a random
 * minimum duration has passed. Afterwards the detail activity is started with the groups and
 * activity.items. activity.pathGroups is written on the worker thread and read again on the main
 * thread.
 */
package com.seltatro.master.clean.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.os.SystemClock;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.CleanDataRepository;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.PhotoItem;
import com.seltatro.master.clean.PhotoLoader;
import com.seltatro.master.clean.PhotoScanner;
import com.seltatro.master.clean.SimilarPhotoScanner;
import com.seltatro.master.clean.SecurePrefs;

import java.util.TreeMap;

final class PictureManagerLoadTask extends AsyncTask<Object, Integer, TreeMap> {
    final PictureManagerNewActivity activity;

    private PictureManagerLoadTask(PictureManagerNewActivity activity) {
        this.activity = activity;
    }

    PictureManagerLoadTask(PictureManagerNewActivity activity, byte b) {
        this(activity);
    }

    @Override
    protected final TreeMap doInBackground(Object[] ts) {
        if (isCancelled()) {
            return null;
        }
        PhotoLoader loader = new CleanDataRepository();
        activity.pathGroups = loader.groupPathsByDay(activity);
        // With no photos, null is returned and onPostExecute still starts the detail activity with
        // null groups.
        if (CollectionUtils.isEmpty(activity.pathGroups)) {
            return null;
        }

        // 最短扫描时长：1~3 秒
        long minDuration = (1 + AppConfig.RANDOM.nextInt(3)) * 1000;

        SimilarPhotoScanner similarScanner = new PhotoScanner();
        SecurePrefs prefs = SecurePrefs.init(activity);
        long startTime = System.currentTimeMillis();

        while (true) {
            if (activity.stopFlag.get()) {
                break;
            }

            long elapsed = System.currentTimeMillis() - startTime;
            // Both conditions must hold. If the groups empty after 400 ms with a 2000 ms minimum,
            // the loop keeps idling in 30 ms steps until 2000 ms have passed.
            if (CollectionUtils.isEmpty(activity.pathGroups)  && elapsed >= minDuration) {
                break;
            }

            PhotoItem item = similarScanner.scanNextDay(prefs, activity.pathGroups);

            // A null result posts nothing, and the loop just pauses and tries again.
            if (item != null) {

                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = item;
                activity.handler.sendMessage(msg);
            }

            // The 30 ms pause caps how often items are posted to the main thread.
            SystemClock.sleep(30);
        }

        return activity.pathGroups;
    }

    @Override
    protected final void onPostExecute(TreeMap pictureMap) {
        if (isCancelled()) {
            return;
        }

        activity.pathGroups = pictureMap;

        if (activity.pathGroups != null) {
            activity.pathGroups.size();
        }

        // Passes activity.items alongside the groups to the detail screen.
        PicManagerDetailActivity.start(activity, activity.pathGroups, activity.items);
    }

    @Override
    protected final void onPreExecute() {
        if (isCancelled()) {
            return;
        }
    }
}
