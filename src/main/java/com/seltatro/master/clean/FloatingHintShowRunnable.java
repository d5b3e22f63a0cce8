/*
 * Shows the floating permission hint for the stored target type, but only if a floating service
 * was held when the runnable was built. FloatingPermissionManager runs it on the main thread after
 * it opens the settings screen.
 */
package com.seltatro.master.clean;

import com.seltatro.master.clean.overlay.ServiceBinder;

/**
 * Shows the floating hint for the target type, when the floating service is bound.
 */
final class FloatingHintShowRunnable implements Runnable {

    final FloatingPermissionManager owner;

    final ServiceBinder floatingService;
    final int targetType;

    FloatingHintShowRunnable(FloatingPermissionManager owner, ServiceBinder floatingService, int targetType) {
        this.owner = owner;
        this.floatingService = floatingService;
        this.targetType = targetType;
    }

    @Override
    public final void run() {

        // The bound service only gates the call. showFloatingView is called statically with the
        // stored target type.
        if(floatingService != null) {
            ServiceBinder.showFloatingView(targetType);
        }
    }
}
