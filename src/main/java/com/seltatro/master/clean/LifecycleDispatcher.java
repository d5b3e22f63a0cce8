package com.seltatro.master.clean;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Forwards start, stop and destroy events to registered LifecycleListeners and remembers the
 * latest state, so a listener added later still learns it.
 */
final class LifecycleDispatcher implements Lifecycle {
    /**
     * Backed by a WeakHashMap, so the set does not keep a listener alive on its own.
     */
    private final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap());
    private boolean destroyed;
    private boolean started;

    final void onStart() {
        this.started = true;
        // Iterates over what ImageLoadUtil.snapshot returns rather than over the live set.
        for(LifecycleListener listener: ImageLoadUtil.snapshot(this.listeners)){
            listener.onStart();
        }
    }

    final void onStop() {
        this.started = false;
        for(LifecycleListener listener: ImageLoadUtil.snapshot(this.listeners)){
            listener.onStop();
        }
    }

    final void onDestroy() {
        this.destroyed = true;
        for(LifecycleListener listener: ImageLoadUtil.snapshot(this.listeners)){
            listener.onDestroy();
        }
    }

    @Override
    public final void addListener(LifecycleListener listener) {
        this.listeners.add(listener);
        // Replays the current state at once; destroyed wins over started because nothing here
        // clears it, and a dispatcher that has had no events reports onStop.
        if(this.destroyed) {
            listener.onDestroy();
        } else if(this.started) {
            listener.onStart();
        } else {
            listener.onStop();
        }

    }
}
