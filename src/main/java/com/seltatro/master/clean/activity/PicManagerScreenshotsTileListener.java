/*
 * Handles clicks on the screenshot tile of PicManagerDetailActivity in the same order as the photo
 * tile. It cancels the timer, reports KEY_PIC_MANAGER_ACTION through a stats event, then branches
 * on shotCount.
 */
package com.seltatro.master.clean.activity;

import android.view.View;
import android.widget.Toast;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.StatsEventFactory;

final class PicManagerScreenshotsTileListener implements View.OnClickListener {
    final PicManagerDetailActivity activity;

    PicManagerScreenshotsTileListener(PicManagerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PicManagerDetailActivity.cancelTimer(activity);
        // This tile uses load(...).start() on the event, not the log(...).commit() pair of the
        // photo tile.
        StatsEventFactory.createEvent(activity).load(AppConfig.KEY_PIC_MANAGER_ACTION).start();
        // With no screenshots counted, a long toast explains instead; otherwise the screenshots
        // list opens (mode 1).
        if (activity.shotCount == 0) {
            Toast.makeText(activity, activity.noShotsText, Toast.LENGTH_LONG).show();
        } else {
            PicManagerDetailActivity.startPicturesShow(activity, 1);
        }
    }
}
