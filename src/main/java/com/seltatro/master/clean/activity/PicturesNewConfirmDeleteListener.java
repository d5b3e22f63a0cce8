package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

final class PicturesNewConfirmDeleteListener implements View.OnClickListener {

    private final PicturesNewActivity activity;
    /**
     * The index is fixed when the listener is created.
     */
    private final int position;

    PicturesNewConfirmDeleteListener(PicturesNewActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Dismisses the dialog before the item is removed.
        DialogHelper.dismissDialog(activity.dialog);
        PicturesNewActivity.deletePictures(activity,position);
    }
}
