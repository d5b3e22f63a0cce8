package com.seltatro.master.clean.activity;

import android.view.View;

final class PicViewerClickListener implements View.OnClickListener {
    final PicViewerActivity activity;

    PicViewerClickListener(PicViewerActivity activity) {
        this.activity = activity;
    }

    /**
     * The list is read at click time, not at construction.
     */
    @Override
    public final void onClick(View v) {
        PicViewerActivity.showDeleteDialog(activity, activity.similarList);
    }

}
