/*
 * Builds and starts the overlay's swipe-guide animation. It runs as a task posted to the switch
 * icon, so it reads the background width after the view has been added. The finger and point icons
 * move together across two thirds of that width. The fade animator and the set are stored in
 * FloatingWindowService's static fields, where AlphaAnimatorListener and onDestroy reach them.
 */
package com.seltatro.master.clean.overlay;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;

import com.seltatro.master.clean.AppConfig;

final class FingerAnimationTask implements Runnable {
    final ImageView background;
    final ImageView switchIcon;
    final ImageView fingerIcon;
    final ImageView pointIcon;
    final ConstraintLayout animLayout;
    FingerAnimationTask(ImageView mBackground, ImageView mSwitchIcon, ImageView mFingerIcon, ImageView mPointIcon, ConstraintLayout mAnimLayout) {
        this.background = mBackground;
        this.switchIcon = mSwitchIcon;
        this.fingerIcon = mFingerIcon;
        this.pointIcon = mPointIcon;
        this.animLayout = mAnimLayout;
    }
    @Override
    public void run() {
        float bgWidth = background.getWidth();
        // The offset is two thirds of the background width, truncated; a 300 px wide background
        // gives an offset of 200 px.
        int offsetX = (int)(bgWidth*0.666666667f);
        FloatingWindowService.fadeAnimator = ObjectAnimator.ofFloat(switchIcon, AppConfig.PROP_FADE, 0F, 1F);
        // Each runs 0 to offset to 0 and repeats forever in reverse. The finger and the point stay
        // in step because the set gives both 2000 ms.
        ValueAnimator fingerAnimator = ObjectAnimator.ofFloat(fingerIcon, AppConfig.PROP_OFFSET, 0F,offsetX,0F);
        ValueAnimator pointAnimator = ObjectAnimator.ofFloat(pointIcon, AppConfig.PROP_OFFSET, 0F,offsetX,0F);
        fingerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        fingerAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pointAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pointAnimator.setRepeatMode(ValueAnimator.REVERSE);
        // Only the finger animator carries this listener, so the fades follow its start and its
        // repeats alone.
        fingerAnimator.addListener(new AlphaAnimatorListener(this));
        FloatingWindowService.animatorSet = new AnimatorSet();
        FloatingWindowService.animatorSet.setDuration(2000L);
        FloatingWindowService.animatorSet.play(fingerAnimator).with(pointAnimator);
        FloatingWindowService.animatorSet.start();
    }
}
