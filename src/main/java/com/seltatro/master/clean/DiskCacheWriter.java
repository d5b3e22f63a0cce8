package com.seltatro.master.clean;

import java.io.File;

/**
 * Writes the data of one disk cache entry.
 */
public interface DiskCacheWriter {
    /**
     * Writes the entry to the given file.
     *
     * @param file The file to write.
     * @return true if the file was written, false otherwise.
     */
    boolean write(final File file);
}
