/*
 * Cancel listener for the delete dialog of PicturesActivity, dismissing confirmDialog through
 * DialogHelper; selectedPhotos is not touched.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

final class PicturesCancelDeleteListener implements View.OnClickListener {
    final PicturesActivity activity;

    PicturesCancelDeleteListener(PicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only closes the confirm dialog. The click takes no other action.
        DialogHelper.dismissDialog(activity.confirmDialog);
    }
}
