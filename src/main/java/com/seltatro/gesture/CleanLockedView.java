/*
 * Passes three colours, a translucent white first, in normal, selected and error order through
 * GestureLockView to BaseLockView.
 */
package com.seltatro.gesture;

import android.content.Context;

/**
 * A light dot for the dark lock screen shown over other apps: white, red on a wrong pattern.
 */
public class CleanLockedView extends GestureLockView {
    public CleanLockedView(Context context) {
        super(context, 0xB3FFFFFF, 0xFFFFFFFF, 0xFFFF5252);
    }
}
