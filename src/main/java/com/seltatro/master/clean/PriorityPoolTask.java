/*
 * FutureTask that a priority queue orders by its submission counter.
 */
package com.seltatro.master.clean;

import java.util.concurrent.FutureTask;

/**
 * A queued task of the priority pool; tasks run in the order they were submitted.
 */
final class PriorityPoolTask<T> extends FutureTask<T> implements Comparable<PriorityPoolTask<?>> {
    private final int order;

    PriorityPoolTask(Runnable runnable, T result, int order) {
        super(runnable, result);
        this.order = order;
    }

    @Override
    public final int compareTo(PriorityPoolTask<?> other) {
        // Compared explicitly rather than by subtraction, which could overflow to the wrong sign:
        // Integer.MAX_VALUE minus -1 wraps negative. Equal counters compare 0, with no further
        // tie-break.
        return order < other.order ? -1 : (order == other.order ? 0 : 1);
    }
}
