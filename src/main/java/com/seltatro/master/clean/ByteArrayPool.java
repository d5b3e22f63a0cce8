/*
 * Singleton facade over Glide's byte array pool: getBytes borrows a buffer and put hands it back
 * for reuse.
 */
package com.seltatro.master.clean;

/**
 * Shared pool of 64 KB buffers for decoding, held by Glide's byte array pool.
 */
final class ByteArrayPool {
    /**
     * Created eagerly when the class loads; get always returns this one instance.
     */
    private static final ByteArrayPool INSTANCE = new ByteArrayPool();

    private ByteArrayPool() {
    }

    static ByteArrayPool get() {
        return INSTANCE;
    }

    byte[] getBytes() {
        return com.bumptech.glide.util.ByteArrayPool.get().getBytes();
    }

    void put(byte[] bytes) {
        com.bumptech.glide.util.ByteArrayPool.get().releaseBytes(bytes);
    }
}
