/*
 * Constant state that rebuilds a WrappedDrawable around a shared inner ConstantState and density.
 * The copy constructor shares the same inner state; newDrawable without arguments passes null
 * resources, and no configuration changes are reported.
 */
package com.seltatro.master.clean;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

final class WrappedDrawableState extends Drawable.ConstantState {
    final Drawable.ConstantState wrapped;
    final int density;

    WrappedDrawableState(WrappedDrawableState other) {
        this(other.wrapped, other.density);
    }

    WrappedDrawableState(Drawable.ConstantState wrapped, int density) {
        this.wrapped = wrapped;
        this.density = density;
    }

    @Override
    public final Drawable newDrawable() {
        return this.newDrawable(null);
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        // The new drawable receives this state object itself, so drawables made from it share
        // wrapped and density.
        return new WrappedDrawable(this, null, res);
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }
}
