package com.seltatro.master.clean.activity;

import android.view.View;

final class CompletedClickListener implements View.OnClickListener {
    final CompletedActivity activity;

    CompletedClickListener(CompletedActivity activity) {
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
