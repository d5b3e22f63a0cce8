/*
 * Keyed file store: getFile looks an entry up, remove drops it, and put writes it.
 */
package com.seltatro.master.clean;

import java.io.File;

/**
 * Disk cache of loaded images. Every entry is addressed by a DigestUpdater; put fills one through a
 * DiskCacheWriter.
 */
public interface ImageDiskCache {

    File getFile(DigestUpdater key);

    void remove(DigestUpdater key);

    void put(DigestUpdater key, DiskCacheWriter writer);
}
