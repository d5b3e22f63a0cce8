/*
 * Cancel listener for the delete dialog of PicturesShowNew2Activity, closing activity.dialog
 * through DialogHelper.dismissDialog.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

/**
 * A click only dismisses the dialog. Nothing is deleted here.
 */
final class PicturesShowNew2CancelDeleteListener implements View.OnClickListener {
    final PicturesShowNew2Activity activity;

    PicturesShowNew2CancelDeleteListener(PicturesShowNew2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.dismissDialog(activity.dialog);
    }
}
