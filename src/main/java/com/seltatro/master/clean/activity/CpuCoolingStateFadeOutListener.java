/*
 * Clears the cooling activity's state text when an animator finishes, ending or cancelled; the
 * start, cancel and repeat callbacks do nothing.
 */
package com.seltatro.master.clean.activity;

import android.animation.Animator;

/**
 * Only the end of the animation matters here.
 */
final class CpuCoolingStateFadeOutListener implements Animator.AnimatorListener {
    /**
     * The activity whose stateText is blanked, held for as long as the listener lives.
     */
    final CpuCoolingActivity activity;

    CpuCoolingStateFadeOutListener(CpuCoolingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // This also runs after a cancel, since Animator reports a canceled animation as ended.
        activity.stateText.setText("");
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
