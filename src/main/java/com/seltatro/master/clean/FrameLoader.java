/*
 * Receives loaded frame targets, such as those FrameLoaderCallback passes on.
 */
package com.seltatro.master.clean;

/**
 * Told on the main thread when the next frame has been loaded into its target.
 */
interface FrameLoader {
    void onFrameReady(FrameTarget target);
}
