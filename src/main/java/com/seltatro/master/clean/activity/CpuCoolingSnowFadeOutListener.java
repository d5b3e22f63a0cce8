/*
 * Releases snowFlakeView when the snow fade-out ends; the matching start is in
 * CpuCoolingSnowFadeInListener.
 */
package com.seltatro.master.clean.activity;

import android.animation.Animator;

// 降温结束
final class CpuCoolingSnowFadeOutListener implements Animator.AnimatorListener{
    final CpuCoolingActivity activity;

    CpuCoolingSnowFadeOutListener(CpuCoolingActivity activity){this.activity=activity;}

    @Override
    public final void onAnimationStart(Animator animation) {}
    /**
     * Cancelling the fade-out also reaches this method, since Animator.cancel is followed by
     * onAnimationEnd.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        // Only the end of the animation stops the snowflake view; start, cancel and repeat do
        // nothing here.
        activity.snowFlakeView.release();
    }
    @Override
    public final void onAnimationCancel(Animator animation) {}
    @Override
    public final void onAnimationRepeat(Animator animation) {}
}
