/*
 * Runs tasks on a fixed number of threads, taking them from an unbounded PriorityBlockingQueue.
 * Each task handed to submit goes through newTaskFor, which wraps it in a PriorityPoolTask tagged
 * with a number from a shared counter. After each run, afterExecute reads the finished future so
 * that a failure captured inside it reaches the ErrorReporter.
 */
package com.seltatro.master.clean;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Based on {@link java.util.concurrent.ThreadPoolExecutor} ThreadPool, FIFO is guaranteed to the
 * equal priority items.
 */
public final class PriorityThreadPool extends ThreadPoolExecutor {

    private final ErrorReporter errorHandler;
    private final AtomicInteger sequence = new AtomicInteger();

    /**
     * Uses ErrorReporter.LOG as the error sink. The pool's core and maximum size both equal
     * threadPoolSize.
     */
    public PriorityThreadPool(int threadPoolSize) {
        this(threadPoolSize, ErrorReporter.LOG);
    }

    private PriorityThreadPool(int maxSimultaneousJobs, ErrorReporter errorHandler) {
        // The core and maximum sizes are equal, and the keep-alive is zero milliseconds. With an
        // unbounded queue the pool never starts threads beyond the core size, so the time unit has
        // no effect.
        this(maxSimultaneousJobs, maxSimultaneousJobs, TimeUnit.MILLISECONDS, new NamedThreadFactory(),
                errorHandler);
    }

    private PriorityThreadPool(int corePoolSize,
            int maximumPoolSize,
            TimeUnit units,
            ThreadFactory threadFactory,
            ErrorReporter errorHandler) {
        super(corePoolSize, maximumPoolSize, 0L, units,
                new PriorityBlockingQueue<Runnable>(), threadFactory);
        this.errorHandler = errorHandler;
    }

    @Override
    protected final <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        // Numbers are handed out as 0, 1, 2 and so on, across all threads, because getAndIncrement
        // is atomic.
        return new PriorityPoolTask<T>(runnable, value, sequence.getAndIncrement());
    }

    @Override
    protected final void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // A task passed to submit stores its exception inside the future, so t arrives null here.
        // Calling get on the future rethrows that exception as an ExecutionException, which is
        // then reported.
        if (t == null && r instanceof Future<?>) {
            Future<?> future = (Future<?>) r;
            // The isDone check means get returns at once and never blocks the worker thread.
            // Cancelled futures are skipped because get would throw CancellationException, which
            // is not caught here.
            if (future.isDone() && !future.isCancelled()) {
                try {
                    future.get();
                } catch (InterruptedException ie) {
                    errorHandler.report(ie);
                } catch (ExecutionException ee) {
                    errorHandler.report(ee);
                }
            }
        }
    }
}
