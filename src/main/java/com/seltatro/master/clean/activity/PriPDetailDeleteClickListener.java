/*
 * Delete button listener for PriPDetailActivity. The delete and restore listeners differ only in
 * the action code they pass to processCurrentPhoto: 1 here, 2 for restore.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class PriPDetailDeleteClickListener implements View.OnClickListener {
    final PriPDetailActivity activity;

    PriPDetailDeleteClickListener(PriPDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every click forwards action code 1 (delete) to PriPDetailActivity.processCurrentPhoto.
        PriPDetailActivity.processCurrentPhoto(activity, 1);
    }
}
