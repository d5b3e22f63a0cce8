/*
 * Wraps a non-null DecodedGif as a cache resource whose size and recycling cover both its byte
 * array and its first frame.
 */
package com.seltatro.master.clean;

/**
 * Resource of a decoded GIF; its size is that of its source bytes and first frame.
 */
final class DecodedGifResource implements Resource<DecodedGif> {
    private final DecodedGif gif;

    DecodedGifResource(DecodedGif gif) {
        if (gif == null) {
            throw new NullPointerException("DecodedGif must not be null");
        }
        this.gif = gif;
    }

    @Override
    public final DecodedGif get() {
        return gif;
    }

    @Override
    public final int getSize() {
        return gif.getData().length + ImageLoadUtil.getSize(gif.getFirstFrame());
    }

    @Override
    public final void recycle() {
        // Recycling frees only the first frame bitmap; the byte array is left to the garbage
        // collector.
        gif.getFirstFrame().recycle();
    }
}
