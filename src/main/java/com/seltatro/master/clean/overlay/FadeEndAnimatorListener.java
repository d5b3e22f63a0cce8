/*
 * Listener built with an AlphaAnimatorListener. When its animation ends, it makes the parent
 * task's switchIcon fully transparent and its animLayout fully opaque, swapping which of the two
 * is visible.
 */
package com.seltatro.master.clean.overlay;

import android.animation.Animator;

final class FadeEndAnimatorListener implements Animator.AnimatorListener {
    FadeEndAnimatorListener(AlphaAnimatorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.parent.task.switchIcon.setAlpha(0.0F);
        this.parent.task.animLayout.setAlpha(1.0F);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    final AlphaAnimatorListener parent;
}
