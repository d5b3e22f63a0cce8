package com.seltatro.master.clean;

import java.util.Queue;

/**
 * Reuses DecodeBuffer instances. Both methods are synchronized, so threads may obtain and release
 * concurrently.
 */
final class BufferPool {
    private final Queue<DecodeBuffer> pool;

    BufferPool() {
        pool = QueueFactory.createQueue(0);
    }

    public synchronized DecodeBuffer obtain(byte[] bytes) {
        // An empty pool returns null, so a fresh buffer is created instead.
        DecodeBuffer buffer = pool.poll();
        if (buffer == null) {
            buffer = new DecodeBuffer();
        }
        return buffer.load(bytes);
    }

    public synchronized void release(DecodeBuffer buffer) {
        // The buffer is cleared before pooling, so the next obtain starts empty.
        buffer.clear();
        pool.offer(buffer);
    }
}
