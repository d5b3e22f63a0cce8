/*
 * Animation listener for ScanningResultNew2Activity. When an animation ends it removes the first
 * group from resultAdapter, so each finished animation takes one row off the top of the list.
 */
package com.seltatro.master.clean.activity;

import android.view.animation.Animation;

final class ScanningResultNew2RemoveAnimationListener implements Animation.AnimationListener {
    final ScanningResultNew2Activity activity;
    /**
     * index is always 0, so every animation end removes the adapter's first item. Nothing happens
     * when the adapter is null.
     */
    final int index;

    ScanningResultNew2RemoveAnimationListener(ScanningResultNew2Activity activity) {
        this.activity = activity;
        this.index = 0;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (activity.resultAdapter != null) {
            // Removing only at the end lets the animation play on the row before the row goes
            // away.
            activity.resultAdapter.removeGroup(index);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
