package com.seltatro.master.clean.activity;

import android.view.View;

final class PriPDetailClickListener2 implements View.OnClickListener {
    final PriPDetailActivity activity;

    PriPDetailClickListener2(PriPDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every click forwards action code 1 (delete) to PriPDetailActivity.processCurrentPhoto.
        PriPDetailActivity.processCurrentPhoto(activity, 1);
    }
}
