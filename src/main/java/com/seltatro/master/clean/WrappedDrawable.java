/*
 * Wraps a fresh drawable, built from the state's wrapped ConstantState, in an InsetDrawable with
 * zero inset. getConstantState returns that same state, so copies are built the same way.
 */
package com.seltatro.master.clean;

import android.content.res.Resources;
import android.graphics.drawable.InsetDrawable;

/**
 * Draws a new drawable made from the wrapped state, and hands that state on when copied.
 */
final class WrappedDrawable extends InsetDrawable {
    private final WrappedDrawableState state;

    WrappedDrawable(WrappedDrawableState state, Resources theme, Resources res) {
        // When res is null, the newDrawable form without resources is used.
        super(res == null ? state.wrapped.newDrawable() : state.wrapped.newDrawable(res), 0);
        this.state = state;
    }

    @Override
    public final ConstantState getConstantState() {
        return state;
    }
}
