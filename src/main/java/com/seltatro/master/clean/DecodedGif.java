/*
 * Immutable holder for a GIF's source bytes and frame count plus one prepared first frame. The
 * second constructor keeps the bytes and count and swaps in a new frame and transformation.
 */
package com.seltatro.master.clean;

import android.graphics.Bitmap;

/**
 * A decoded GIF: its source bytes, its frame count, its first frame and the transformation that
 * made that frame.
 */
public class DecodedGif {
    private final byte[] data;
    private final int frameCount;
    private final Bitmap firstFrame;
    private final ResourceTransformation<Bitmap> transformation;

    public DecodedGif(byte[] data, int frameCount, Bitmap firstFrame, ResourceTransformation<Bitmap> transformation) {
        this.data = data;
        this.frameCount = frameCount;
        this.firstFrame = firstFrame;
        this.transformation = transformation;
    }

    /** The same GIF with a transformed first frame. */
    public DecodedGif(DecodedGif other, Bitmap firstFrame, ResourceTransformation<Bitmap> transformation) {
        // The byte array is shared by reference, not copied, so both objects see the same bytes.
        this(other.data, other.frameCount, firstFrame, transformation);
    }

    public final byte[] getData() {
        // Returns the internal array itself, so writing to it changes this GIF.
        return data;
    }

    public final int getFrameCount() {
        return frameCount;
    }

    public final Bitmap getFirstFrame() {
        return firstFrame;
    }

    /**
     * Returns the same bitmap as getFirstFrame.
     */
    public final Bitmap getFirstBitmap() {
        return firstFrame;
    }
}
