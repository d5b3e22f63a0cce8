/*
 * Implementations get the same key the job was created with in both callbacks.
 */
package com.seltatro.master.clean;

/**
 * Told on the main thread when a job finishes (a null resource means it failed) or is cancelled.
 */
interface EngineJobListener {
    void onJobComplete(DigestUpdater key, EngineResource<?> resource);

    void onCancelled(EngineJob job, DigestUpdater key);
}
