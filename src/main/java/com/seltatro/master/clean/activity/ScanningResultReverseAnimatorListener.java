/*
 * Animator listener for ScanningResultActivity's reverse animation. Every callback is empty, so
 * attaching it does not change how the animation runs or ends. It keeps a reference to the
 * activity it was built for.
 */
package com.seltatro.master.clean.activity;

import android.animation.Animator;

/**
 * Listens to the reverse colour animation of the result screen; the cleanup itself is started by
 * the click, so no callback does anything.
 */
final class ScanningResultReverseAnimatorListener implements Animator.AnimatorListener {
    final ScanningResultActivity activity;

    ScanningResultReverseAnimatorListener(ScanningResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {}

    @Override
    public final void onAnimationEnd(Animator animator) {}

    @Override
    public final void onAnimationCancel(Animator animator) {}

    @Override
    public final void onAnimationRepeat(Animator animator) {}
}
