package com.seltatro.master.clean;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

final class LifecycleDispatcher implements Lifecycle {
    private final Set<LifecycleListener> targets = Collections.newSetFromMap(new WeakHashMap());
    private boolean destroyed;
    private boolean started;

    final void onStart() {
        this.started = true;
        for(LifecycleListener listener: ImageLoadUtil.snapshot(this.targets)){
            listener.onStart();
        }
    }

    final void onStop() {
        this.started = false;
        for(LifecycleListener listener: ImageLoadUtil.snapshot(this.targets)){
            listener.onStop();
        }
    }

    final void onDestroy() {
        this.destroyed = true;
        for(LifecycleListener listener: ImageLoadUtil.snapshot(this.targets)){
            listener.onDestroy();
        }
    }

    @Override
    public final void addListener(LifecycleListener target) {
        this.targets.add(target);
        if(this.destroyed) {
            target.onDestroy();
        } else if(this.started) {
            target.onStart();
        } else {
            target.onStop();
        }

    }
}
