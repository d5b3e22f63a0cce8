/*
 * Stops the scan line when the background fade-out ends, by ending the scan line animator and
 * hiding its image. Animator.cancel also delivers onAnimationEnd, so a cancelled fade still stops
 * the scan line.
 */
package com.seltatro.master.clean.activity;

import android.animation.Animator;

import com.seltatro.master.clean.ViewUtils;

final class CpuCoolingBackgroundFadeOutListener implements Animator.AnimatorListener {
    final CpuCoolingActivity activity;

    CpuCoolingBackgroundFadeOutListener(CpuCoolingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The null check covers the case where the scan line animator was never created.
        if (activity.scanLineAnimator != null) {
            // end() jumps the animator to its final values and notifies that animator's own
            // listeners.
            activity.scanLineAnimator.end();
        }
        // The scan line image is hidden after its animator is ended.
        ViewUtils.hide(activity.scanLineImage);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
