/*
 * Routes messages from the private photo worker threads back into PriPhotoActivity on the
 * handler's thread. Codes 1 and 3 each carry one finished PrivatePhotoBean and both go to
 * onPhotoProcessed. Codes 2 and 4 end a delete or a restore run, and code 7 opens PPLockActivity.
 * Unknown codes are ignored.
 */
package com.seltatro.master.clean.activity;

import android.os.Handler;
import android.os.Message;

import com.seltatro.master.clean.ActivityNavigator;
import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

final class PriPhotoHandler implements Handler.Callback {
    final PriPhotoActivity activity;

    PriPhotoHandler(PriPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning false lets the Handler's own handleMessage run too.
     */
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // obj must hold a PrivatePhotoBean or the cast throws; a null obj is passed
                // through to onPhotoProcessed as is.
                PrivatePhotoBean privatePhotoBean = (PrivatePhotoBean) msg.obj;
                PriPhotoActivity.onPhotoProcessed(activity, privatePhotoBean);
                break;
            case 2:
                // PriPhotoProgressCancelListener also posts this code in mode 1, so cancelling
                // follows the same finish path as a completed delete.
                PriPhotoActivity.onDeleteFinished(activity);
                break;
            // Sent by PriPhotoRestoreRunnable after each restore; handled like code 1.
            case 3:
                PrivatePhotoBean privatePhotoBean2 = (PrivatePhotoBean) msg.obj;
                PriPhotoActivity.onPhotoProcessed(activity, privatePhotoBean2);
                break;
            // Sent by PriPhotoRestoreRunnable when the list is empty or drained.
            case 4:
                PriPhotoActivity.onRestoreFinished(activity);
                break;
            case 7:
                ActivityNavigator.navigate(activity, PPLockActivity.class);
                break;
            default:
                break;
        }
        return false;
    }
}
