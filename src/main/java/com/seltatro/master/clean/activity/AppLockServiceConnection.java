/*
 * Keeps the activity's lockService field in step with the bind state: it is set to the binder cast
 * to ServiceBinder on connect, and cleared on disconnect before clearRefreshing runs.
 */
package com.seltatro.master.clean.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.seltatro.master.clean.overlay.ServiceBinder;

final class AppLockServiceConnection implements ServiceConnection {

    private final AppLockActivity activity;

    AppLockServiceConnection(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // The cast throws ClassCastException if the bound service returns a binder that is not a
        // ServiceBinder.
        activity.lockService = ((ServiceBinder) service);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // The reference is cleared before clearRefreshing runs, so that code sees no bound
        // service.
        activity.lockService = null;
        AppLockActivity.clearRefreshing(activity);
    }
}
