/*
 * Answers with a single boolean, computed from the context it is given.
 */
package com.seltatro.master.clean;

import android.content.Context;

/** Whether this device may run a module (DeviceInfoChecker). */
public interface AllowanceChecker {

    boolean isAllowed(Context context);
}
