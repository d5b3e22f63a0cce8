package com.seltatro.master.clean;

import com.seltatro.master.clean.overlay.ServiceBinder;

/**
 * 带索引的回调任务
 */
final class IndexedRunnable implements Runnable {

    final FloatingPermissionManager outer;

    final ServiceBinder callback;
    final int index;

    IndexedRunnable(FloatingPermissionManager outer, ServiceBinder callback, int index) {
        this.outer = outer;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void run() {

        // The callback only gates the call. showFloatingView is called statically with the stored
        // index.
        if(callback != null) {
            ServiceBinder.showFloatingView(index);
        }
    }
}
