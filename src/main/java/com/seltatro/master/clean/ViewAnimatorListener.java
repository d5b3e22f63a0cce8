package com.seltatro.master.clean;

import android.view.View;

/**
 * 图片加载监听器
 */
public final class ViewAnimatorListener<R> implements RequestListener<R> {

    /** 动画工厂*/
    private final AnimationFactory animationFactory;

    ViewAnimatorListener(AnimationFactory animationFactory) {
        this.animationFactory = animationFactory;
    }

    /** 图片准备完毕*/
    @Override
    public final boolean onResourceReady(R resource, Target target) {

        View view = target.getView();

        if(view != null) {

            // Clearing first stops any running animation so the new one starts from the beginning.
            view.clearAnimation();
            view.startAnimation(animationFactory.create());
        }

        // Returning false does not mark the event as handled.
        return false;
    }
}
