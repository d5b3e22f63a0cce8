package com.seltatro.master.clean;

import java.util.concurrent.FutureTask;

/**
 * A queued task of the priority pool; tasks run in the order they were submitted.
 */
final class MessageCallback<T> extends FutureTask<T> implements Comparable<MessageCallback<?>> {
    private final int order;

    MessageCallback(Runnable runnable, T result, int order) {
        super(runnable, result);
        this.order = order;
    }

    @Override
    public final int compareTo(MessageCallback<?> other) {
        return order < other.order ? -1 : (order == other.order ? 0 : 1);
    }
}
