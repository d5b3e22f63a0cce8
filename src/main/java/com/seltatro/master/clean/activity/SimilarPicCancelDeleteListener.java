/*
 * Cancel handler of the delete confirmation on SimilarPicActivity. It dismisses
 * activity.confirmDialog through DialogHelper and leaves the selection as it was.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

/**
 * A click only dismisses the confirm dialog. Nothing is deleted here.
 */
final class SimilarPicCancelDeleteListener implements View.OnClickListener {
    final SimilarPicActivity activity;

    SimilarPicCancelDeleteListener(SimilarPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.dismissDialog(activity.confirmDialog);
    }
}
