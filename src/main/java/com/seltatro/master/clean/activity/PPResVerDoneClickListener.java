/*
 * Done button of the password check screen: it shows the loading view, opens PriPhotoActivity and
 * finishes the current screen.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.ActivityNavigator;

final class PPResVerDoneClickListener implements View.OnClickListener {
    final PPResVerActivity activity;

    PPResVerDoneClickListener(PPResVerActivity activity) {
        this.activity = activity;
    }

    /**
     * The loading view is shown before navigating. Finishing removes this screen from the back
     * stack.
     */
    @Override
    public final void onClick(View v) {
        activity.loadingHelper.show();
        ActivityNavigator.navigate(activity, PriPhotoActivity.class);
        // finish runs after navigate, so the new screen is requested before this one goes away.
        activity.finish();
    }
}
