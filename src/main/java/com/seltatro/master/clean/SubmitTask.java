/*
 * Runnable that, when run, loads the remote config for its task through RemoteConfigLoader with
 * the stored context, on whatever thread executes it.
 */
package com.seltatro.master.clean;

import android.content.Context;

import unnamed.RemoteConfigLoader;

/** Loads the remote config for one task (its path on the server) when run (TaskLauncher.submit). */
final class SubmitTask implements Runnable {

    final Context context;
    final String task;

    SubmitTask(Context context, String task) {
        this.context = context;
        this.task = task;
    }

    @Override
    public void run() {
        RemoteConfigLoader.loadRemoteConfig(context, task);
    }
}
