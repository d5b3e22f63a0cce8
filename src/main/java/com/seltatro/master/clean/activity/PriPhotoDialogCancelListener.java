/*
 * Cancel button of the confirm dialog that the delete and restore listeners open. It closes
 * activity.confirmDialog, the same dialog the confirm listener dismisses.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

/**
 * A click only dismisses the delete or restore confirm dialog. Nothing is deleted here.
 */
final class PriPhotoDialogCancelListener implements View.OnClickListener {
    final PriPhotoActivity activity;

    PriPhotoDialogCancelListener(PriPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.dismissDialog(activity.confirmDialog);
    }
}
