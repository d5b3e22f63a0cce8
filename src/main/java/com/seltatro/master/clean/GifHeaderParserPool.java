package com.seltatro.master.clean;

import java.util.Queue;

/**
 * Reuses GIF header parsers. Both methods are synchronized, so threads may obtain and release
 * concurrently.
 */
final class GifHeaderParserPool {
    private final Queue<ReusableGifHeaderParser> pool;

    GifHeaderParserPool() {
        pool = ImageLoadUtil.createQueue(0);
    }

    public synchronized ReusableGifHeaderParser obtain(byte[] bytes) {
        // An empty pool returns null, so a fresh buffer is created instead.
        ReusableGifHeaderParser buffer = pool.poll();
        if (buffer == null) {
            buffer = new ReusableGifHeaderParser();
        }
        return buffer.load(bytes);
    }

    public synchronized void release(ReusableGifHeaderParser buffer) {
        // The buffer is cleared before pooling, so the next obtain starts empty.
        buffer.clear();
        pool.offer(buffer);
    }
}
