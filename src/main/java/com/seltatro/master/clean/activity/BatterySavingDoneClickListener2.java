package com.seltatro.master.clean.activity;

import android.view.View;

final class BatterySavingDoneClickListener2 implements View.OnClickListener {
    final BatterySavingDoneActivity activity;

    BatterySavingDoneClickListener2(BatterySavingDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each click opens the photo manager from the battery-saving done screen.
        BatterySavingDoneActivity.openPhotoManager(activity);
    }
}
