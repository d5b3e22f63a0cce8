/*
 * Creates EngineJobs that share one pair of executors and one listener, so only the key and
 * cacheable flag vary per call.
 */
package com.seltatro.master.clean;

import java.util.concurrent.ExecutorService;

final class EngineJobFactory {

    private final ExecutorService sourceExecutor;
    private final EngineJobListener jobListener;
    private final ExecutorService diskExecutor;

    /**
     * Holds these dependencies for the factory's whole life; none of them is checked for null.
     */
    public EngineJobFactory(final ExecutorService sourceExecutor, final ExecutorService diskExecutor,
            final EngineJobListener jobListener) {
        this.sourceExecutor = sourceExecutor;
        this.diskExecutor = diskExecutor;
        this.jobListener = jobListener;
    }

    /**
     * Each call builds a new EngineJob that shares this factory's source executor, disk executor
     * and job listener. isMemoryCacheable is set per job.
     */
    public final EngineJob create(DigestUpdater key, final boolean isMemoryCacheable) {
        return new EngineJob(key, this.sourceExecutor, this.diskExecutor, isMemoryCacheable, this.jobListener);
    }
}
