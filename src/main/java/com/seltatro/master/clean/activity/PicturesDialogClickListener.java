package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

final class PicturesDialogClickListener implements View.OnClickListener {
    final PicturesActivity activity;

    PicturesDialogClickListener(PicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only closes the confirm dialog. The click takes no other action.
        DialogHelper.dismissDialog(activity.confirmDialog);
    }
}
