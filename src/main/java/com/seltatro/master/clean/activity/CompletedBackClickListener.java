/*
 * Back button of the completed screen: a tap finishes CompletedActivity, with no logging or
 * navigation.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class CompletedBackClickListener implements View.OnClickListener {
    final CompletedActivity activity;

    CompletedBackClickListener(CompletedActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes the screen.
     */
    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
