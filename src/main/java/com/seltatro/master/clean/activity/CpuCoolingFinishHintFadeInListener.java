/*
 * Shows finishHintText as its fade-in animation starts; the other three callbacks are empty.
 */
package com.seltatro.master.clean.activity;

import android.animation.Animator;

import com.seltatro.master.clean.ViewUtils;

final class CpuCoolingFinishHintFadeInListener implements Animator.AnimatorListener {
    final CpuCoolingActivity activity;

    CpuCoolingFinishHintFadeInListener(CpuCoolingActivity activity) {
        this.activity = activity;
    }

    /**
     * The hint text is already set; it is shown as it starts to fade in.
     */
    @Override
    public final void onAnimationStart(Animator animation) {
        // Shown at the start rather than the end, so the fade runs on a visible view.
        ViewUtils.show(activity.finishHintText);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
