/*
 * Wraps an InputStream so that IOExceptions from read and skip are caught and stored instead of
 * thrown. Instances are pooled: obtain takes one from the shared queue or creates one, and release
 * clears it and puts it back. A caller reads until end of stream and then checks getException to
 * tell a real end from a failure.
 */
package com.seltatro.master.clean;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public final class ExceptionCatchingStream extends InputStream {
    private static final Queue<ExceptionCatchingStream> pool = ImageLoadUtil.createQueue(0);
    private InputStream wrapped;
    private IOException exception;

    public static ExceptionCatchingStream obtain(InputStream toWrap) {
        ExceptionCatchingStream result;
        // The pool is static and shared across threads, so both poll and offer lock on it.
        synchronized(pool) {
            result = pool.poll();
        }
        if(result == null) {
            result = new ExceptionCatchingStream();
        }

        // Only the wrapped stream is set here; exception was already cleared by release, and a
        // newly created instance starts with null.
        result.wrapped = toWrap;
        return result;
    }

    ExceptionCatchingStream() {
    }

    @Override
    public final int available() throws IOException {
        // available, close, mark and reset pass exceptions straight through; only the read methods
        // and skip trap them.
        return this.wrapped.available();
    }

    @Override
    public final void close() throws IOException {
        this.wrapped.close();
    }

    @Override
    public final void mark(int readLimit) {
        this.wrapped.mark(readLimit);
    }

    @Override
    public final boolean markSupported() {
        return this.wrapped.markSupported();
    }

    @Override
    public final int read(byte[] byteBuffer) throws IOException {
        try {
            return this.wrapped.read(byteBuffer);
        } catch (IOException e) {
            // The failure is stored and -1 is returned, which looks like end of stream, so the
            // loop ends and the caller must check getException afterwards.
            this.exception = e;
            return -1;
        }
    }

    @Override
    public final int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        try {
            return this.wrapped.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            this.exception = e;
            return -1;
        }
    }

    @Override
    public final synchronized void reset() throws IOException {
        this.wrapped.reset();
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        try {
            return this.wrapped.skip(byteCount);
        } catch (IOException e) {
            this.exception = e;
            // A failed skip reports zero bytes skipped and records the exception.
            return 0L;
        }
    }

    @Override
    public final int read() throws IOException {
        try {
            return this.wrapped.read();
        } catch (IOException e) {
            this.exception = e;
            return -1;
        }
    }

    public final IOException getException() {
        return this.exception;
    }

    /**
     * After release the instance is back in the pool with wrapped set to null, so any further call
     * on it throws NullPointerException until obtain hands it out again.
     */
    public final void release() {
        this.exception = null;
        this.wrapped = null;
        synchronized(pool) {
            pool.offer(this);
        }
    }
}
