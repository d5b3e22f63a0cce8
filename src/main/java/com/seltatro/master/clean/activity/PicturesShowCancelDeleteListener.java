/*
 * Cancel button handler for the delete dialog of PicturesShowActivity, which calls
 * DialogHelper.dismissDialog with activity.deleteDialog.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

final class PicturesShowCancelDeleteListener implements View.OnClickListener {
    final PicturesShowActivity activity;

    // 构造器，用于接收外部Activity实例
    PicturesShowCancelDeleteListener(PicturesShowActivity activity) {
        this.activity = activity;
    }

    /**
     * Only dismisses the delete dialog; this listener deletes nothing.
     */
    @Override
    public final void onClick(View v) {
        DialogHelper.dismissDialog(activity.deleteDialog);
    }
}
