/*
 * Two static, null-tolerant stop helpers: one for view animations, one for animator sets.
 */
package com.seltatro.master.clean;

import android.animation.AnimatorSet;
import android.view.animation.Animation;

public final class AnimationStopper {

    /**
     * Null-safe. A failing cancel is printed and swallowed, so it never propagates to the caller.
     */
    public static void cancelAnimation(Animation animation) {
        if (animation != null) {
            try {
                animation.cancel();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * end() runs only on a running set; a null or idle set is ignored.
     */
    public static void endAnimatorSet(AnimatorSet animatorSet) {
        if (animatorSet != null && animatorSet.isRunning()) {
            // end() jumps every child animator to its final value, while cancel would stop each
            // one where it stands.
            animatorSet.end();
        }
    }
}
