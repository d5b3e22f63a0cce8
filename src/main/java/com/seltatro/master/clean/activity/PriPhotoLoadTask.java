/*
 * Loads all private photos off the main thread and shows them in the activity's grid. onPreExecute
 * shows and starts the loading helper. doInBackground reads every photo from the DAO and attaches
 * bytes from the photo store. onPostExecute sets the progress, schedules the loading view to stop
 * after 300 ms, and hands the list to the grid and to the static photos field.
 */
package com.seltatro.master.clean.activity;

import android.os.AsyncTask;

import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import java.util.ArrayList;
import java.util.List;

// 加载私密照片的异步任务
final class PriPhotoLoadTask extends AsyncTask<Object, Void, Object> {

    final PriPhotoActivity activity;

    private PriPhotoLoadTask(PriPhotoActivity activity) {
        this.activity = activity;
    }

    PriPhotoLoadTask(PriPhotoActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        if (!isCancelled()) {
            List<PrivatePhotoBean> photos = activity.photoDao.getAllPhotos();
            if (!CollectionUtils.isEmpty(photos)) {
                // A photo's data is replaced only when the store returns a non-empty array;
                // otherwise it keeps whatever the DAO gave it.
                for (PrivatePhotoBean photo : photos) {
                    byte[] thumbnail = activity.privatePhotoStore
                            .toBytes(photo);
                    if (thumbnail != null && thumbnail.length > 0) {
                        photo.setData(thumbnail);
                    }
                }
                return photos;
            }
        }
        // Null means the task was cancelled or no photos were found; onPostExecute passes that
        // null on to showPhotos.
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void onPostExecute(Object res) {
        List<PrivatePhotoBean> photos = (List<PrivatePhotoBean>) res;
        if (!isCancelled()) {
            if (activity.loadingHelper != null) {
                activity.loadingHelper.setProgress(activity.progressValue);
                activity.handler.postDelayed(
                        new PriPhotoProgressStopRunnable(
                                this), 300);
            }
            // The cast relies on the DAO's list being an ArrayList.
            activity.gridPhotos = (ArrayList<PrivatePhotoBean>) photos;
            activity.showPhotos(activity.gridPhotos);
            // Set after the sort in showPhotos, so the detail pager sees the grid's order.
            PriPhotoActivity.photos = activity.gridPhotos;
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        if (!isCancelled()) {
            if (activity.loadingHelper != null) {
                activity.loadingHelper.show(activity.loadingHint, 0, null);
                activity.loadingHelper.start();
            }
        }
    }
}
