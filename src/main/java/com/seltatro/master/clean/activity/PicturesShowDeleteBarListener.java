/*
 * Delete-bar listener for PicturesShowActivity that passes checkedPictures to showDeleteDialog,
 * with no emptiness check here.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

// “删除”按钮的单击处理
final class PicturesShowDeleteBarListener implements View.OnClickListener {

    final PicturesShowActivity activity;

    PicturesShowDeleteBarListener(PicturesShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Offers to delete the pictures checked at the time of the click.
        PicturesShowActivity.showDeleteDialog(activity, activity.checkedPictures);
    }

}
