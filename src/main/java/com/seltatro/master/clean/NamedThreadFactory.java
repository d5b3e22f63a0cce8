package com.seltatro.master.clean;

import com.bumptech.glide.load.engine.executor.FifoPriorityThreadPoolExecutor;

/**
 * Glide's factory of numbered background threads for the load pools.
 */
final class NamedThreadFactory extends FifoPriorityThreadPoolExecutor.DefaultThreadFactory {
}
