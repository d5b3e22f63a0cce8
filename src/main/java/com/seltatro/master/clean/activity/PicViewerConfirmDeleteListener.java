package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

final class PicViewerConfirmDeleteListener implements View.OnClickListener {
    final PicViewerActivity activity;
    final int position;

    /**
     * The position is fixed when the listener is built, so the click deletes that picture after
     * the dialog closes.
     */
    PicViewerConfirmDeleteListener(PicViewerActivity activity, int i) {
        this.activity = activity;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogHelper.dismissDialog(this.activity.dialog);
        PicViewerActivity.deleteCheckedPhotos(this.activity, this.position);
    }
}
