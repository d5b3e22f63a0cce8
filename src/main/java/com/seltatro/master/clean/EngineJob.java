/*
 * Runs one image load on worker threads and hands the outcome to its callbacks on the main thread.
 * start submits the runnable to the source executor, and dispatch later moves work to the disk
 * executor. onLoaded and onLoadFailed store the outcome in a field, then post this job to a
 * main-looper handler. The static handle methods tell the listener first and then each callback
 * that is not ignored. Callbacks and reference counts are changed only through methods that assert
 * the main thread.
 */
package com.seltatro.master.clean;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Calls back from worker threads and notifies its callbacks on the main thread.
 */
final class EngineJob implements EngineRunnableManager {

    /**
     * Shared by every job built through the public constructor.
     */
    private static final CleanPlaceholder DEFAULT_KEY_FACTORY = new CleanPlaceholder();
    private final ExecutorService sourceExecutor;
    private final ExecutorService diskExecutor;
    /**
     * Passed to the EngineResource built for a result, as its cacheable flag.
     */
    final boolean isMemoryCacheable;
    /**
     * Handed to the listener on completion and on cancel.
     */
    final DigestUpdater key;
    private final CleanPlaceholder keyFactory;
    // Created lazily for callbacks removed after the job has already finished
    private Set<LoadCallback> removedCallbacks;
    // Message 1 delivers a result, message 2 an exception, both on the main thread
    private static final Handler handler = new Handler(Looper.getMainLooper(), new MainThreadCallback((byte) 0));
    /**
     * Changed only by addCallback and removeCallback, which both assert the main thread.
     */
    final List<LoadCallback> callbacks = new ArrayList<LoadCallback>();
    final EngineJobListener jobListener;
    /**
     * Set by start; removeCallback calls its cancel, so start must run before the last callback
     * can be removed.
     */
    private EngineRunnable runnable;
    /**
     * Volatile so a cancel sees the future from the latest start or dispatch call.
     */
    private volatile Future<?> future;
    boolean hasFailed;
    boolean hasResult;
    boolean isCancelled;
    /**
     * Set once the result is delivered; callbacks added later receive this same wrapper.
     */
    EngineResource<?> result;
    Resource<?> resource;
    Exception exception;

    /**
     * The listener is told before the callbacks, with a null resource marking the failure.
     */
    static void handleExceptionOnMainThread(EngineJob job) {
        // A cancelled job drops the failure without notifying anyone.
        if (!job.isCancelled) {
            if (job.callbacks.isEmpty()) {
                // At least one callback must remain, because the last removal before completion
                // cancels the job.
                throw new IllegalStateException("Received an exception without any callbacks to notify");
            }
            job.hasFailed = true;
            job.jobListener.onJobComplete(job.key, null);
            for (LoadCallback callback : job.callbacks) {
                if (!job.isIgnoredCallback(callback)) {
                    callback.onLoadFailed(job.exception);
                }
            }
        }
    }

    static void handleResultOnMainThread(EngineJob job) {
        // Nobody will take a cancelled result, so it is recycled here.
        if (job.isCancelled) {
            job.resource.recycle();
        } else {
            if (job.callbacks.isEmpty()) {
                throw new IllegalStateException("Received a resource without any callbacks to notify");
            }
            job.result = new EngineResource<>(job.resource, job.isMemoryCacheable);
            job.hasResult = true;
            // This reference keeps the result alive while callbacks run. Each notified callback
            // gets its own, then this one is released: with 2 callbacks the count goes 1, 2, 3,
            // then back to 2.
            job.result.acquire();
            // The listener gets the result before any callback does.
            job.jobListener.onJobComplete(job.key, job.result);
            for (LoadCallback callback : job.callbacks) {
                if (!job.isIgnoredCallback(callback)) {
                    job.result.acquire();
                    callback.onLoaded(job.result);
                }
            }
            job.result.release();
        }
    }

    private EngineJob(DigestUpdater key, ExecutorService sourceExecutor, ExecutorService diskExecutor,
            boolean isMemoryCacheable, EngineJobListener jobListener, CleanPlaceholder keyFactory) {
        this.key = key;
        this.sourceExecutor = sourceExecutor;
        this.diskExecutor = diskExecutor;
        this.isMemoryCacheable = isMemoryCacheable;
        this.jobListener = jobListener;
        this.keyFactory = keyFactory;
    }

    public EngineJob(DigestUpdater key, ExecutorService sourceExecutor, ExecutorService diskExecutor,
            boolean isMemoryCacheable, EngineJobListener jobListener) {
        this(key, sourceExecutor, diskExecutor, isMemoryCacheable, jobListener, DEFAULT_KEY_FACTORY);
    }

    /**
     * The future is replaced by dispatch, so a cancel always targets the most recently submitted
     * task.
     */
    public final void start(EngineRunnable runnable) {
        this.runnable = runnable;
        future = sourceExecutor.submit(runnable);
    }

    @Override
    public final void dispatch(EngineRunnable runnable) {
        // The runnable field still holds the one from start, so removeCallback cancels that
        // runnable, while the future now points at this submission.
        future = diskExecutor.submit(runnable);
    }

    public final void addCallback(LoadCallback callback) {
        ImageLoadUtil.assertMainThread();
        // A callback added after completion gets the outcome at once instead of being queued.
        if (hasResult) {
            callback.onLoaded(result);
        } else if (hasFailed) {
            callback.onLoadFailed(exception);
        } else {
            // Duplicates are kept, so the same callback added twice is notified twice.
            callbacks.add(callback);
        }
    }

    public final void removeCallback(LoadCallback callback) {
        ImageLoadUtil.assertMainThread();
        // A finished job's list may be in the middle of the notify loop. Marking the callback as
        // ignored avoids changing that list and skips it if it has not been reached yet.
        if (hasResult || hasFailed) {
            if (removedCallbacks == null) {
                removedCallbacks = new HashSet<LoadCallback>();
            }
            removedCallbacks.add(callback);
            return;
        }
        // Removes one occurrence only, so a callback added twice stays registered once.
        callbacks.remove(callback);
        // Removing the last pending callback stops the task and interrupts its thread.
        if (callbacks.isEmpty() && !hasFailed && !hasResult && !isCancelled) {
            runnable.cancel();
            Future<?> currentFuture = future;
            if (currentFuture != null) {
                currentFuture.cancel(true);
            }
            // Marks the job so a result that still arrives is recycled instead of delivered, and a
            // failure is dropped.
            isCancelled = true;
            jobListener.onCancelled(this, key);
        }
    }

    final boolean isIgnoredCallback(LoadCallback cb) {
        // No set yet means nothing has been ignored.
        return removedCallbacks != null && removedCallbacks.contains(cb);
    }

    @Override
    public final void onLoaded(Resource<?> resource) {
        // The field is written before the message is posted, so the main-thread handler reads this
        // value.
        this.resource = resource;
        handler.obtainMessage(1, this).sendToTarget();
    }

    @Override
    public final void onLoadFailed(Exception exception) {
        // Mirrors onLoaded: the exception is stored first, then the job is posted as message 2.
        this.exception = exception;
        handler.obtainMessage(2, this).sendToTarget();
    }
}
