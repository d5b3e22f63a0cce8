package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

final class PicturesConfirmDeleteListener implements View.OnClickListener {
    final PicturesActivity activity;
    final int position;

    PicturesConfirmDeleteListener(PicturesActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * The position is fixed at construction, so the dialog acts on the row it was opened for.
     */
    @Override
    public final void onClick(View v) {
        DialogHelper.dismissDialog(activity.confirmDialog);
        PicturesActivity.onPhotosDeleted(activity, position);
    }
}
