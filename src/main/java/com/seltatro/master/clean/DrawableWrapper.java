/*
 * Holds a required Drawable and hands out a new Drawable built from its constant state on each get
 * call.
 */
package com.seltatro.master.clean;

import android.graphics.drawable.Drawable;

public abstract class DrawableWrapper<T extends Drawable> implements Resource {

    protected final T drawable;

    @Override
    public final Object get() {
        // Each call returns a separate instance, not the wrapped drawable itself.
        return drawable.getConstantState().newDrawable();
    }

    public DrawableWrapper(T drawable) {
        // Rejecting null here lets get use drawable without a check.
        if (drawable == null) {
            throw new NullPointerException("Drawable must not be null!");
        }
        this.drawable = drawable;
    }
}
