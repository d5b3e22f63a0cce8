/*
 * Callback interface that supplies the disk cache directory when asked.
 */
package com.seltatro.master.clean;

import java.io.File;

public interface CacheDirectoryGetter {

    /**
     * Returns the directory that the disk cache is kept in, or null when there is none.
     */
    File getFile();
}
