package com.seltatro.master.clean;

import java.util.concurrent.ExecutorService;

final class TaskFactory {

    private final ExecutorService executor;
    private final ExecutorCallbackSink callbackSink;
    private final ExecutorService callbackExecutor;

    public TaskFactory(final ExecutorService executor, final ExecutorService callbackExecutor,
            final ExecutorCallbackSink callbackSink) {
        this.executor = executor;
        this.callbackExecutor = callbackExecutor;
        this.callbackSink = callbackSink;
    }

    /**
     * Each call builds a new Chuangui that shares this factory's work executor, callback executor
     * and callback sink. copyToFile is set per job.
     */
    public final Chuangui create(DigestUpdater key, final boolean copyToFile) {
        return new Chuangui(key, this.executor, this.callbackExecutor, copyToFile, this.callbackSink);
    }
}
