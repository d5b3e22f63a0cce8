package com.seltatro.master.clean.activity;

import android.view.View;

// “恢复”按钮的单击处理
final class PicturesShowActionListener implements View.OnClickListener {

    final PicturesShowActivity activity;

    PicturesShowActionListener(PicturesShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Recovers the pictures checked at the time of the click.
        PicturesShowActivity.showDeleteDialog(activity, activity.checkedPictures);
    }

}
