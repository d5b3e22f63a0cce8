/*
 * Drives the fades of the overlay's finger guide. This listener sits on the finger animator. When
 * the set starts, it hides the switch icon and shows the finger layout. On each reverse repeat, it
 * restarts the shared fade animator on the switch icon for 300 ms and hides the finger layout.
 */
package com.seltatro.master.clean.overlay;

import android.animation.Animator;

final class AlphaAnimatorListener implements Animator.AnimatorListener {
    final FingerAnimationTask task;
    AlphaAnimatorListener(FingerAnimationTask mTask) {
        this.task = mTask;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        task.switchIcon.setAlpha(0F);
        task.animLayout.setAlpha(1F);
        // Once per run of the set: at the end of each fade the finger layout comes back.
        FloatingWindowService.fadeAnimator.addListener(new FadeEndAnimatorListener(this));
    }

    @Override
    public void onAnimationEnd(Animator animator) {


    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        FloatingWindowService.fadeAnimator.setDuration(300L);
        FloatingWindowService.fadeAnimator.start();
        task.animLayout.setAlpha(0F);
    }
}
