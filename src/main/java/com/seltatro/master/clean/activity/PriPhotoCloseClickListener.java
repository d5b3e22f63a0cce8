/*
 * Finishes the photo activity when the attached view is clicked; no result is set and nothing else
 * runs here.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class PriPhotoCloseClickListener implements View.OnClickListener {

    private final PriPhotoActivity activity;

    PriPhotoCloseClickListener(PriPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }
}
