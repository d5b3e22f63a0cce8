/*
 * Fetcher holding an in-memory byte array and the id that tells it apart; both fields are set once
 * at construction.
 */
package com.seltatro.master.clean;

import java.io.InputStream;

/**
 * Fetches a stream over bytes that are already in memory; the id names them in cache keys.
 */
final class ByteArrayFetcher implements Fetcher<InputStream> {
    final byte[] bytes;
    final String id;

    ByteArrayFetcher(byte[] bytes, String id) {
        this.bytes = bytes;
        this.id = id;
    }
}
