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

        // State is reset before logging and before the count check, so both branches start from a
        // clean state.
        PicManagerDetailActivity.cancelTimer(activity);

        StatsEventFactory.createEvent(activity).log(AppConfig.EVENT_PIC_DETAIL).commit();

        // With zero photos a toast is shown instead of posting message 2.
        if(activity.photoCount == 0) {
            Toast.makeText(activity, activity.noPhotosText, Toast.LENGTH_LONG).show();
        } else {
            PicManagerDetailActivity.startPicturesShow(activity, 2);
        }

    }
}
