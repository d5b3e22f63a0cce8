/*
 * One-method hook that is given the Activity it should work with.
 */
package com.seltatro.master.clean;

import android.app.Activity;

/**
 * Attached to the splash screen each time it checks the storage permission.
 */
public interface AppLoader {
    void attach(Activity activity);
}
