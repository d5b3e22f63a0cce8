/*
 * Puts coolingCompleteText into finishText and shows it when the finish fade-in begins, so the
 * text is visible while it fades in.
 */
package com.seltatro.master.clean.activity;

import android.animation.Animator;

import com.seltatro.master.clean.ViewUtils;

final class CpuCoolingFinishFadeInListener implements Animator.AnimatorListener {
    final CpuCoolingActivity activity;

    CpuCoolingFinishFadeInListener(CpuCoolingActivity activity) {
        this.activity = activity;
    }

    /**
     * The "cooling complete" text is put in as the finish text starts to fade in.
     */
    @Override
    public final void onAnimationStart(Animator animation) {
        // The text is set before the view is shown, so the view never appears with old content.
        activity.finishText.setText(activity.coolingCompleteText);
        ViewUtils.show(activity.finishText);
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
