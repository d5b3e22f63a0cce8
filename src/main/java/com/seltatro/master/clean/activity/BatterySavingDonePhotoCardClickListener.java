/*
 * Routes a tap on the photo card to BatterySavingDoneActivity.openPhotoManager, the same call the
 * photo button listener makes, so both entry points behave alike.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class BatterySavingDonePhotoCardClickListener implements View.OnClickListener {
    final BatterySavingDoneActivity activity;

    BatterySavingDonePhotoCardClickListener(BatterySavingDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each click opens the photo manager from the battery-saving done screen.
        BatterySavingDoneActivity.openPhotoManager(activity);
    }
}
