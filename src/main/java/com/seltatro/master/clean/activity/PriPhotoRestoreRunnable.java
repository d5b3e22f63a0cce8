/*
 * Restores hidden photos one by one on a worker thread, pausing one second after each. Every
 * restored bean goes to the activity's handler as a what=3 message. A what=4 message marks the
 * end, both for empty input and after the last photo. The shared restoreCancelled flag stops the
 * loop between photos, and the code also sets it once all photos are done.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import java.util.ArrayList;
import java.util.List;

final class PriPhotoRestoreRunnable implements Runnable {
    final PriPhotoActivity activity;

    final List photos;

    PriPhotoRestoreRunnable(PriPhotoActivity activity, List list) {
        this.activity = activity;
        this.photos = list;
    }

    @Override
    public final void run() {
        try {
            if (CollectionUtils.isEmpty(this.photos)) {
                activity.handler.sendEmptyMessage(4);
                return;
            }
            // Working on a copy keeps the removals below from changing the caller's list.
            List arrayList = new ArrayList(this.photos);
            while (!activity.restoreCancelled.get()) {
                if (CollectionUtils.isEmpty(arrayList)) {
                    // Setting the flag on completion as well means it also reads true after a
                    // normal finish.
                    activity.restoreCancelled.set(true);
                    activity.handler.sendEmptyMessage(4);
                    return;
                }
                PrivatePhotoBean privatePhotoBean = (PrivatePhotoBean) arrayList.remove(0);
                if (privatePhotoBean == null) {
                    // Null entries are skipped at once, without the one-second pause.
                    continue;
                }
                // The bean returned by the store, not the original, is what the handler receives.
                privatePhotoBean = activity.privatePhotoStore.restoreHiddenPhoto(privatePhotoBean);
                Message message = Message.obtain();
                message.what = 3;
                message.obj = privatePhotoBean;
                activity.handler.sendMessage(message);
                // An interrupt during this sleep lands in the catch, which ends the run without
                // sending what=4.
                Thread.sleep(1000L);
            }
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
