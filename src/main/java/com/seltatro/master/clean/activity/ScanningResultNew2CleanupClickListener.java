/*
 * Clean button of ScanningResultNew2Activity. On the first press it sets cleaning, plays the
 * reverse animation, collapses every list group, and calls cleanNextGroup to begin the cleanup.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class ScanningResultNew2CleanupClickListener implements View.OnClickListener {
    final ScanningResultNew2Activity activity;

    ScanningResultNew2CleanupClickListener(ScanningResultNew2Activity scanningResultNew2Activity) {
        this.activity = scanningResultNew2Activity;
    }

    @Override
    public final void onClick(View view) {
        int childrenCount;
        // The flag makes this a one-shot: after the first click, further clicks do nothing until
        // cleaning is cleared elsewhere.
        if (!activity.cleaning) {
            // The flag is set before the animation and the cleanup begin, so a second tap during
            // them sees true and returns.
            activity.cleaning = true;
            activity.playReverseAnimation();
            if (activity.resultAdapter != null) {
                childrenCount = activity.resultAdapter.getGroupCount();
                if (childrenCount > 0) {
                    // Every group is collapsed, not only the expanded ones.
                    for (int i = 0; i < childrenCount; i++) {
                        activity.resultListView.collapseGroup(i);
                    }
                }
            }
            ScanningResultNew2Activity.cleanNextGroup(activity);
        }
    }
}
