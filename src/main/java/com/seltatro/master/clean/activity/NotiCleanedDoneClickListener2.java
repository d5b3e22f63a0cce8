package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.ThumbnailLoader;

// 返回按钮的监听
final class NotiCleanedDoneClickListener2 implements View.OnClickListener {
    final NotiCleanedDoneActivity activity;

    NotiCleanedDoneClickListener2(NotiCleanedDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The click event is sent before the activity finishes.
        ThumbnailLoader.createLoader(activity)
                .event(AppConfig.EVENT_CLEAN_DONE_CLICK).send();

        NotiCleanedDoneActivity.openAppLock(activity);
    }

}
