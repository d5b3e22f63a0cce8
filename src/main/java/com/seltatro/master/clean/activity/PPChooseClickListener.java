package com.seltatro.master.clean.activity;

import android.view.View;

final class PPChooseClickListener implements View.OnClickListener {
    final PPChooiseActivity activity;

    PPChooseClickListener(PPChooiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The flag is set before startExport, so it already reads true once the export begins.
        activity.putting.set(true);
        PPChooiseActivity.onEncryptFinished(activity);
    }
}
