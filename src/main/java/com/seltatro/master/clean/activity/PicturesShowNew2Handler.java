/*
 * Handles the what-1 list message: it cancels the activity's timer, hides the progress bar and,
 * only when the list is not empty, builds groups from it. Every message code returns false.
 */
package com.seltatro.master.clean.activity;

import android.os.Handler;
import android.os.Message;

import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.TimerUtils;
import com.seltatro.master.clean.ViewUtils;

import java.util.List;

final class PicturesShowNew2Handler implements Handler.Callback {

    private final PicturesShowNew2Activity activity;

    PicturesShowNew2Handler(PicturesShowNew2Activity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                final List items = (List) msg.obj;
                // The timer and the progress bar are stopped even for an empty list, so the
                // loading state ends in either case.
                TimerUtils.cancel(activity.timer);
                ViewUtils.hide(activity.progressBar);
                if (!CollectionUtils.isEmpty(items)) {
                    PicturesShowNew2Activity.buildGroups(activity, items);
                }
                return false;
            default:
                return false;
        }
    }
}
