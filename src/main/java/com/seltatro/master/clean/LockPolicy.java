/*
 * One check per context; each implementation supplies its own rule.
 */
package com.seltatro.master.clean;

import android.content.Context;

/**
 * Tells whether the app lock can watch other apps on this device.
 */
public interface LockPolicy {
    boolean isEnabled(Context context);
}
