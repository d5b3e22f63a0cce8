/*
 * Runs on a worker thread, draining a copy of the photo list and reporting each delete to the
 * host's handler. The host's shared flag both stops the loop from outside and is set here when the
 * list runs out.
 */
package com.seltatro.master.clean;

import android.os.Message;

import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the old vault's encrypted files one a second until the host's deleteCancelFlag is set:
 * message 3 per photo (Boolean result), message 4 at the end.
 */
final class DeletePhotosRunnable implements Runnable {
    final PhotoCleaner host;
    final List photos;

    DeletePhotosRunnable(PhotoCleaner photoCleaner, List list) {
        this.host = photoCleaner;
        this.photos = list;
    }

    @Override
    public final void run() {
        try {
            // A copy, so removing entries never changes the caller's list; a null list is treated
            // as empty.
            List linkedList = new ArrayList(CollectionUtils.isEmpty(photos) ? new ArrayList() : photos);
            while (!host.deleteCancelFlag.get()) {
                if (CollectionUtils.isEmpty(linkedList)) {
                    // Setting the flag at the end leaves the same state a cancel would, so the
                    // host sees the run as over.
                    host.deleteCancelFlag.set(true);
                    host.handler.sendEmptyMessage(4);
                    return;
                }
                PrivatePhotoBean bean = (PrivatePhotoBean) linkedList.remove(0);
                // A null entry is skipped without a message or a pause.
                if (bean != null) {
                    Message msg = Message.obtain();
                    msg.what = 3;
                    msg.obj = host.privatePhotoStore.deleteEncryptedFile(bean);
                    host.handler.sendMessage(msg);
                    Thread.sleep(1000L);
                }
            }
        } catch (Exception e) {
            // An interrupted sleep or a failed delete ends the run here, without sending message
            // 4.
            e.printStackTrace();
        }
    }
}
