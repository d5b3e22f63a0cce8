/*
 * Animator update listener for ScanningResultActivity whose callback does nothing, so each
 * animation frame leaves that screen unchanged.
 */
package com.seltatro.master.clean.activity;

import android.animation.ValueAnimator;

final class AnimatorUpdateNoop implements ValueAnimator.AnimatorUpdateListener {
    final ScanningResultActivity activity;

    AnimatorUpdateNoop(ScanningResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    }
}
