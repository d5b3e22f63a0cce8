package com.seltatro.master.clean;

import java.io.File;

/**
 * Filter used to include or skip single files.
 */
public interface FileAcceptor {
    /**
     * Decides whether the specified file is accepted.
     *
     * @param path The file to check.
     * @return true if the file is accepted, false otherwise.
     */
    boolean accept(final File path);
}
