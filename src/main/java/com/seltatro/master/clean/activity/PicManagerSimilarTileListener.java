/*
 * Handles clicks on the similar-pictures tile of PicManagerDetailActivity. It stops the timer and
 * passes the activity's groupedPaths and groups to SimilarPicActivity.launch.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.StatsEventFactory;

final class PicManagerSimilarTileListener implements View.OnClickListener {
    final PicManagerDetailActivity activity;

    PicManagerSimilarTileListener(PicManagerDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Order: the periodic load stops, the similar-picture screen starts, then the click event is
     * reported.
     */
    @Override
    public final void onClick(View v) {
        PicManagerDetailActivity.cancelTimer(activity);
        // There is no zero-count check here, unlike the other tiles; the lists are passed as they
        // stand.
        SimilarPicActivity.launch(activity, activity.groupedPaths, activity.groups);
        StatsEventFactory.createEvent(activity).load(AppConfig.EVENT_SIMILAR_PIC_CLICK)
                .start();
    }
}
