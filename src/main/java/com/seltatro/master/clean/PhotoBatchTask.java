/*
 * Runs the moves of a batch of PrivatePhotoBean items into the cache directory through the host's
 * photo store, one item per second. Each result goes to the host's handler as message 5, and
 * message 6 marks the end. The host's removeCancelFlag stops the loop, and this task sets it to
 * true when the batch runs out.
 */
package com.seltatro.master.clean;

import android.os.Message;

import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import java.util.ArrayList;
import java.util.List;

final class PhotoBatchTask implements Runnable {
    final PhotoCleaner host;

    PhotoBatchTask(PhotoCleaner photoCleaner, List list) {
        this.host = photoCleaner;
        this.photos = list;
    }

    final List photos;

    @Override
    public final void run() {
        try {
            if (!CollectionUtils.isEmpty(this.photos)) {
                // Works on a copy, so removing items leaves the caller's list untouched.
                List linkedList = new ArrayList(this.photos);
                // The flag is checked before each item, so setting it elsewhere stops the batch
                // after the current item. A stop by flag sends no message 6.
                while (!this.host.removeCancelFlag.get()) {
                    if (CollectionUtils.isEmpty(linkedList)) {
                        this.host.removeCancelFlag.set(true);
                        host.handler.sendEmptyMessage(6);
                        return;
                    }
                    PrivatePhotoBean privatePhotoBean = (PrivatePhotoBean) linkedList.remove(0);
                    // Null entries are skipped with no message and no delay.
                    if (privatePhotoBean != null) {
                        boolean moved = host.privatePhotoStore.moveToCacheDir(privatePhotoBean);
                        Message msg = Message.obtain();
                        msg.what = 5;
                        msg.obj = moved;
                        host.handler.sendMessage(msg);
                        Thread.sleep(1000L);
                    }
                }
                return;
            }
            // A null or empty list only sends message 6.
            host.handler.sendEmptyMessage(6);
        } catch (Exception e) {
            // Any exception is logged and ends the task without message 6, including an
            // interruption during the sleep.
            e.printStackTrace();
        }
    }
}
