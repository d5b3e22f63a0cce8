/*
 * Routes a tap on the photo button of the battery-saving done screen to the activity's
 * openPhotoManager. The photo card listener makes the same call.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

/**
 * A click only opens the photo manager.
 */
final class BatterySavingDonePhotoButtonClickListener implements View.OnClickListener {
    final BatterySavingDoneActivity activity;

    BatterySavingDonePhotoButtonClickListener(BatterySavingDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BatterySavingDoneActivity.openPhotoManager(activity);
    }
}
