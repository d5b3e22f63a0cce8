/*
 * Handles messages from the chooser's background work on the handler's thread. Message 1 tallies
 * each encrypted photo, message 2 finishes encryption, and message 10 delivers the loaded albums
 * after the loading timer is stopped.
 */
package com.seltatro.master.clean.activity;

import android.os.Handler;
import android.os.Message;

import com.seltatro.master.clean.PhotoAlbum;
import com.seltatro.master.clean.TimerUtils;
import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import java.util.List;

/**
 * Main-thread callback that updates the photo-choosing screen from scan messages.
 */
final class PPChooiseHandler implements Handler.Callback {
    final PPChooiseActivity activity;

    PPChooiseHandler(PPChooiseActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning false lets the Handler's own handleMessage run too.
     */
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A null obj means hiding that path failed.
                PrivatePhotoBean bean = (PrivatePhotoBean) msg.obj;
                if (bean != null) {
                    // A non-null bean always counts, even when a duplicate is already listed and
                    // not added again.
                    activity.successCount++;
                    // contains relies on PrivatePhotoBean's equals, so equal beans are stored only
                    // once.
                    if (!activity.privatePhotos.contains(bean)) {
                        activity.privatePhotos.add(bean);
                    }
                } else {
                    // Each message 1 raises count and exactly one of successCount or failCount.
                    activity.failCount += 1;
                }
                // Every code-1 message adds one, bean or null.
                activity.count += 1;
                // The counter text shows count, so it rises for failures too.
                activity.currentText.setText(String.valueOf(
                        activity.count));
                break;
            case 2:
                PPChooiseActivity.onEncryptFinished(activity);
                break;
            case 10:
                // The timer stops before the final list is handed over.
                TimerUtils.cancel(activity.timer);
                // For message 10, obj must be a List of PhotoAlbum; the cast is unchecked, so a
                // wrong element type only fails where the elements are used.
                List<PhotoAlbum> beans = (List<PhotoAlbum>) msg.obj;
                PPChooiseActivity.onAlbumsLoaded(activity, beans);
                break;
            default:
                break;
        }
        return false;
    }
}
