/*
 * Passes its three colours, in normal, selected and error order, through LockView to BaseLockView.
 */
package com.seltatro.gesture;

import android.content.Context;

/**
 * A dot for light backgrounds: grey, blue when selected, red on a wrong pattern.
 */
public class QQLockView extends LockView {
    public QQLockView(Context context) {
        super(context, 0xFFB0B6BE, 0xFF3F8EFC, 0xFFE53935);
    }
}
