/*
 * Confirm handler of the delete dialog on SimilarPicActivity. It closes the dialog, deletes the
 * selected pictures through SimilarPicActivity.deleteSelectedPics, and then reports a
 * similar-picture delete event through the logger built by StatsEventFactory.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.DialogHelper;
import com.seltatro.master.clean.EventLogger;
import com.seltatro.master.clean.StatsEventFactory;

final class SimilarPicConfirmDeleteListener implements View.OnClickListener {
    final SimilarPicActivity activity;

    SimilarPicConfirmDeleteListener(SimilarPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The confirm dialog closes before deletion starts.
        DialogHelper.dismissDialog(activity.confirmDialog);
        // Every confirm click reaches this call; this handler does not check whether the selection
        // is empty.
        SimilarPicActivity.deleteSelectedPics(activity);
        // The delete event is reported after deleteSelectedPics returns.
        final EventLogger loader = StatsEventFactory.createEvent(activity);
        loader.setEvent(AppConfig.EVENT_SIMILAR_DELETE).report();
    }
}
