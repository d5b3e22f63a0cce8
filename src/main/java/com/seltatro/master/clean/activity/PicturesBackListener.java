/*
 * Back-button listener for PicturesActivity that does nothing on click except call the activity's
 * returnResult.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

// 监听“返回”按钮的单击
final class PicturesBackListener implements View.OnClickListener {

    final PicturesActivity activity;

    PicturesBackListener(PicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Returns the result to the caller of this screen.
        activity.returnResult();
    }
}
