package com.seltatro.master.clean;

/**
 * Told on the main thread when a job finishes (a null resource means it failed) or is cancelled.
 */
interface ExecutorCallbackSink {
    void onJobComplete(DigestUpdater key, ItemActionListener<?> resource);

    void onCancelled(Chuangui job, DigestUpdater key);
}
