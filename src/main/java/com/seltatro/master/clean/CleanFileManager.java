package com.seltatro.master.clean;

import java.io.File;

/**
 * Every operation is addressed by a DigestUpdater; cleanFiles also takes a FileAcceptor.
 */
public interface CleanFileManager {

    File getFile(DigestUpdater o);

    void remove(DigestUpdater config);

    void cleanFiles(DigestUpdater con, FileAcceptor accept);
}
