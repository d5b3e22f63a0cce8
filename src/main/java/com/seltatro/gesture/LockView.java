/*
 * Adds no behaviour to BaseLockView; QQLockView extends it with its colours.
 */
package com.seltatro.gesture;

import android.content.Context;

public abstract class LockView extends BaseLockView {
    public LockView(Context context, int... stateColors) {
        super(context, stateColors);
    }
}
