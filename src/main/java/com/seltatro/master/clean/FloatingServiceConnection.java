package com.seltatro.master.clean;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.seltatro.master.clean.overlay.ServiceBinder;

final class FloatingServiceConnection implements ServiceConnection {
    final FloatingPermissionManager owner;

    FloatingServiceConnection(FloatingPermissionManager manager) {
        this.owner = manager;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        owner.floatingService = (ServiceBinder) binder;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        owner.floatingService = null;
        owner.stopChecking();
    }
}
