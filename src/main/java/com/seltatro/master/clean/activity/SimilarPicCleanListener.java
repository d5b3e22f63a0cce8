package com.seltatro.master.clean.activity;

import android.view.View;
import android.widget.Toast;

import com.seltatro.master.clean.CollectionUtils;

/**
 * Clean button: shows a toast when no picture is selected.
 */
final class SimilarPicCleanListener implements View.OnClickListener {
    final SimilarPicActivity activity;

    SimilarPicCleanListener(SimilarPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (CollectionUtils.isEmpty(activity.selectedPics)) {
            // Cleaning proceeds only with at least one picture selected.
            Toast.makeText(activity, activity.noCheckedPicText, Toast.LENGTH_LONG).show();
        } else {
            SimilarPicActivity.showDeleteDialog(activity,
                    activity.selectedPics);
        }
    }
}
