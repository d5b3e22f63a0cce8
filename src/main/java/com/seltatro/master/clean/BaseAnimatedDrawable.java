/*
 * Abstract Animatable drawable that adds a loop count setter and a check for whether it is
 * animated.
 */
package com.seltatro.master.clean;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/** A {@link android.graphics.drawable.Drawable} that animates. */
public abstract class BaseAnimatedDrawable extends Drawable implements Animatable {
  public abstract void setLoopCount(int loopCount);

  public abstract boolean isAnimated();
}
