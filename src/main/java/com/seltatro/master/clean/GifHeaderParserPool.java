/*
 * Keeps a queue of ReusableGifHeaderParser objects so that parsing many headers does not allocate
 * a parser each time. obtain hands out a parser loaded with the given bytes, and the caller must
 * pass it to release after use to return it to the queue.
 */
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
        // An empty pool returns null, so a fresh parser is created instead.
        ReusableGifHeaderParser parser = pool.poll();
        if (parser == null) {
            parser = new ReusableGifHeaderParser();
        }
        return parser.load(bytes);
    }

    public synchronized void release(ReusableGifHeaderParser parser) {
        // The parser is cleared before pooling, so the next obtain starts empty.
        parser.clear();
        pool.offer(parser);
    }
}
