/*
 * Back-button listener for PicturesShowActivity that forwards every click to finishWithResult.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

// 返回按钮的单击处理
final class PicturesShowBackListener implements View.OnClickListener {

    final PicturesShowActivity activity;

    PicturesShowBackListener(PicturesShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Back returns a result instead of a plain finish.
        activity.finishWithResult();
    }

}
