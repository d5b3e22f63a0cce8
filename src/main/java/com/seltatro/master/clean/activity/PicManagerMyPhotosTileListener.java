/*
 * Handles clicks on the photo tile of PicManagerDetailActivity. It cancels the activity's timer
 * and logs the EVENT_PIC_DETAIL stats event. It then shows the noPhotosText toast or opens the
 * picture list in mode 2, depending on photoCount.
 */
package com.seltatro.master.clean.activity;

import android.view.View;
import android.widget.Toast;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.StatsEventFactory;

final class PicManagerMyPhotosTileListener implements
        View.OnClickListener {

    private final PicManagerDetailActivity activity;

    PicManagerMyPhotosTileListener(PicManagerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        // The periodic scan stops before logging and before the count check, in both branches.
        PicManagerDetailActivity.cancelTimer(activity);

        // The event is logged even when no list opens.
        StatsEventFactory.createEvent(activity).log(AppConfig.EVENT_PIC_DETAIL).commit();

        // With zero photos a toast is shown instead of opening the photo list (mode 2).
        if(activity.photoCount == 0) {
            Toast.makeText(activity, activity.noPhotosText, Toast.LENGTH_LONG).show();
        } else {
            PicManagerDetailActivity.startPicturesShow(activity, 2);
        }

    }
}
