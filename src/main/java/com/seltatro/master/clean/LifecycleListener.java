package com.seltatro.master.clean;

/**
 * Glide's listener for the start, stop and destroy of a fragment or activity.
 */
public interface LifecycleListener extends com.bumptech.glide.manager.LifecycleListener {
}
