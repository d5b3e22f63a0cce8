/*
 * Adds no behaviour to BaseLockView; CleanLockedView extends it with its colours.
 */
package com.seltatro.gesture;

import android.content.Context;

public abstract class GestureLockView extends BaseLockView {
    public GestureLockView(Context context, int... stateColors) {
        super(context, stateColors);
    }
}
