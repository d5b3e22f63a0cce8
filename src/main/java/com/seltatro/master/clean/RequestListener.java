/*
 * A false return means the listener did not show the resource itself.
 */
package com.seltatro.master.clean;

/**
 * Told when a resource is ready for its target; returns true when it has shown it itself.
 */
public interface RequestListener<R> {
    boolean onResourceReady(R resource, Target target);
}
