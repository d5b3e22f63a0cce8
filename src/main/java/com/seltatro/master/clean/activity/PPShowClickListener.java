/*
 * Closes the activity through its closeWithResult method when the attached view is clicked.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class PPShowClickListener implements View.OnClickListener {

    private final PPShowActivity activity;

    PPShowClickListener(PPShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.closeWithResult();
    }
}
