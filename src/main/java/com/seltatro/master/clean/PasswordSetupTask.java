/*
 * Single-method callback with no arguments and no result, so the implementer does all the work and
 * reporting itself.
 */
package com.seltatro.master.clean;

/**
 * A task that the private photo set-up screen starts once when it is created.
 */
public interface PasswordSetupTask {
    void start();
}
