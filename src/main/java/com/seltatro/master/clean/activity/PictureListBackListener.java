/*
 * Back-button listener for PictureListActivity; every click calls the activity's saveAndFinish.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class PictureListBackListener implements View.OnClickListener {

    private final PictureListActivity activity;

    PictureListBackListener(PictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.saveAndFinish();
    }
}
