/*
 * Animator listener for the scanning result screen that removes the first group from the
 * activity's adapter once the animation ends, so the list shrinks by one.
 */
package com.seltatro.master.clean.activity;

import android.animation.Animator;

/**
 * Only the end of the animation matters; start, cancel and repeat do nothing.
 */
final class ScanningResultNewRemoveAnimatorListener implements Animator.AnimatorListener {
    final ScanningResultNewActivity activity;

    ScanningResultNewRemoveAnimatorListener(ScanningResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {}

    @Override
    public final void onAnimationEnd(Animator animator) {
        // With no adapter at the end, removeGroup(0) is skipped.
        if (activity.adapter != null) {
            // The index is always 0, so each finished animation removes the current head and
            // successive runs remove the groups from the top down.
            activity.adapter.removeGroup(0);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {}

    @Override
    public final void onAnimationRepeat(Animator animator) {}
}
