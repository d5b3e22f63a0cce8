/*
 * Static helper that clears a frame target through Glide, ending its request.
 */
package com.seltatro.master.clean;

import com.bumptech.glide.Glide;

/**
 * Releases a frame target once its frame is no longer shown.
 */
final class ImageLoader {

    private ImageLoader() {
    }

    static void recycle(FrameTarget target) {
        Glide.clear(target);
    }
}
