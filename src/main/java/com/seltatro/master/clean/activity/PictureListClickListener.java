package com.seltatro.master.clean.activity;

import android.view.View;

final class PictureListClickListener implements View.OnClickListener {

    private final PictureListActivity activity;

    PictureListClickListener(PictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.saveAndFinish();
    }
}
