/*
 * Adapts Glide's LRU disk cache to the app's ImageDiskCache interface. create opens a size-capped
 * cache in the given folder and returns an anonymous ImageDiskCache. Its get, remove and put each
 * wrap the app's DigestUpdater key in a CacheKey, so Glide derives the disk entry from that key.
 * Writers are bridged the same way: Glide's target file is passed to the app's writer, and the
 * writer's result is passed back.
 */
package com.seltatro.master.clean;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * Disk caches of a limited size in a folder, held by Glide's LRU disk cache.
 */
final class FileCacheFactory {

    private FileCacheFactory() {
    }

    static ImageDiskCache create(File directory, int maxSize) {
        final DiskCache cache = DiskLruCacheWrapper.get(directory, maxSize);
        return new ImageDiskCache() {
            @Override
            public File getFile(DigestUpdater key) {
                return cache.get(new CacheKey(key));
            }

            @Override
            public void remove(DigestUpdater key) {
                cache.delete(new CacheKey(key));
            }

            @Override
            public void put(DigestUpdater key, final DiskCacheWriter writer) {
                cache.put(new CacheKey(key), new DiskCache.Writer() {
                    @Override
                    public boolean write(File file) {
                        return writer.write(file);
                    }
                });
            }
        };
    }

    /** Glide's key for one of ours; equal when ours are. */
    private static final class CacheKey implements Key {
        private final DigestUpdater key;

        CacheKey(DigestUpdater key) {
            this.key = key;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest digest) throws UnsupportedEncodingException {
            // Glide names the cache file from what the wrapped key feeds into the digest, so two
            // keys must feed the same bytes to share an entry.
            key.updateDigest(digest);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CacheKey && key.equals(((CacheKey) o).key);
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }
    }
}
