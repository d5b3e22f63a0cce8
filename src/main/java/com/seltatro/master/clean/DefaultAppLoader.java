/*
 * attach ignores its activity, so any activity, or null, can be passed without effect.
 */
package com.seltatro.master.clean;

import android.app.Activity;

/**
 * The loader the splash screen uses: it needs nothing from the screen.
 */
public class DefaultAppLoader implements AppLoader {
    @Override
    public void attach(Activity activity) {
    }
}
