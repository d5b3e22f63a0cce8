package com.seltatro.master.clean.activity;

import android.view.View;

final class PicturesNewSelectClickListener implements View.OnClickListener {
    final PicturesNewActivity activity;

    PicturesNewSelectClickListener(PicturesNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Finishes and hands back the activity's current selectedPictures list.
        PicturesNewActivity.showDeleteDialog(activity, activity.selectedPictures);
    }
}
