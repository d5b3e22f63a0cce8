/*
 * Starts the snowflake effect of the cooling screen once its fade-in finishes, by showing
 * snowFlakeView and calling its start.
 */
package com.seltatro.master.clean.activity;

import android.animation.Animator;

import com.seltatro.master.clean.ViewUtils;

final class CpuCoolingSnowFadeInListener implements Animator.AnimatorListener {
    final CpuCoolingActivity activity;

    CpuCoolingSnowFadeInListener(CpuCoolingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * Makes the snowflake view visible and starts it when the animation ends; the other callbacks
     * do nothing.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        ViewUtils.show(activity.snowFlakeView);
        // start comes after show, so the effect begins on a visible view. A cancelled fade also
        // arrives here, because Animator.cancel calls onAnimationEnd.
        activity.snowFlakeView.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
