/*
 * Takes no arguments, so every view gets an animation built the same way.
 */
package com.seltatro.master.clean;

import android.view.animation.Animation;

/**
 * Makes a new animation for each view that shows a loaded resource.
 */
public interface AnimationFactory {
    Animation create();
}
