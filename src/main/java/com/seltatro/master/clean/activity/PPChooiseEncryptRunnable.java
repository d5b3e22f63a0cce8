/*
 * Background worker that hides each chosen photo path through the activity's privatePhotoStore.
 * Each resulting bean goes to the handler as message 1, and message 2 follows once all paths are
 * done. The activity's encryptCancelled flag is checked between items, so setting it stops the
 * loop early.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.StringUtils;
import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import java.util.ArrayList;
import java.util.List;

final class PPChooiseEncryptRunnable implements Runnable {
    final PPChooiseActivity activity;
    /**
     * A raw list of path strings; it is only read, through the copy made in run.
     */
    final List paths;

    PPChooiseEncryptRunnable(PPChooiseActivity activity, List paths) {
        this.activity = activity;
        this.paths = paths;
    }

    /**
     * Works on a copy so the caller's list is never changed. Each path yields one what=1 message,
     * then an 800 ms pause, and what=2 follows the last. For example, 3 paths give 3 messages over
     * about 2.4 s, then completion.
     */
    @Override
    public final void run() {
        try {
            // A null or empty list still sends message 2 at once, so the handler runs its finish
            // step.
            if (!CollectionUtils.isEmpty(this.paths)) {
                List copy = new ArrayList(paths);
                while (true) {
                    // Checked before every item. Once encryptCancelled is set, the loop returns without
                    // sending what=2.
                    if (!this.activity.encryptCancelled.get()) {
                        if (!CollectionUtils.isEmpty(copy)) {
                            String path = (String)copy.remove(0);
                            // Empty or null paths are dropped without a message or pause.
                            if (!StringUtils.isEmpty(path)) {
                                // Whatever hidePhoto returns is sent, null included, and
                                // PPChooiseHandler counts a null as a failure.
                                PrivatePhotoBean bean = activity.privatePhotoStore.hidePhoto(path);
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = bean;
                                activity.handler.sendMessage(message);
                                // An interrupt here lands in the catch below, so what=2 is never
                                // sent.
                                Thread.sleep(800);
                                continue;
                            }
                            // A skipped path goes straight back to the cancel check.
                            continue;
                        }
                        activity.handler.sendEmptyMessage(2);
                    }
                    return;
                }
            } else {
                activity.handler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
