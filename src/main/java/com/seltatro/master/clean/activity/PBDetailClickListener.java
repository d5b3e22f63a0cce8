package com.seltatro.master.clean.activity;

import android.view.View;

final class PBDetailClickListener implements View.OnClickListener {


    final PBDetailActivity activity;

    PBDetailClickListener(PBDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click opens the app lock; the view is not inspected.
     */
    @Override
    public final void onClick(View v) {
        PBDetailActivity.openAppLock(activity);
    }
}
