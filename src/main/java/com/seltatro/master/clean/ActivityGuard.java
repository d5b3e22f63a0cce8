/*
 * Stores the given context in a final field and implements PasswordSetupTask with empty bodies, so
 * construction and both calls have no side effects.
 */
package com.seltatro.master.clean;

import android.content.Context;

/**
 * Made by the screens as they start (AppCompatBaseActivity, Splash, Main), which call start() or
 * register() on it. The guard keeps the context it is given; start() and register() do nothing.
 */
public class ActivityGuard implements PasswordSetupTask {

    private final Context context;

    public ActivityGuard(Context context) {
        this.context = context;
    }

    public void start() {
    }

    public void register() {
    }
}
