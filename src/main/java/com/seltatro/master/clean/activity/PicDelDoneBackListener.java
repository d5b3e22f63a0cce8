/*
 * Handles clicks on PicDelDoneActivity by finishing it, with no result set and no other state
 * touched.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class PicDelDoneBackListener implements View.OnClickListener {
    /**
     * Kept so every click can finish this same activity.
     */
    final PicDelDoneActivity activity;

    // 构造器，用于接收外部Activity实例
    PicDelDoneBackListener(PicDelDoneActivity activity) {
        this.activity = activity;
    }

    /**
     * Closing the screen is the only action; the view is ignored.
     */
    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
