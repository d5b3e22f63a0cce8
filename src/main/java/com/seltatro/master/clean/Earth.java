package com.seltatro.master.clean;

import java.io.File;

public interface Earth {

    /**
     * Returns the file that the implementation is backed by.
     */
    File getFile();
}
