/*
 * A singleton ResourceEncoder for File resources: encode returns false without writing anything,
 * since the resource is already a stored file.
 */
package com.seltatro.master.clean;

import java.io.File;
import java.io.OutputStream;

/**
 * Writes nothing: a file resource is already on disk.
 */
final class FileResourceEncoder implements ResourceEncoder<File> {
    private static final FileResourceEncoder INSTANCE = new FileResourceEncoder();

    static FileResourceEncoder get() {
        return INSTANCE;
    }

    @Override
    public final boolean encode(Resource<File> data, OutputStream os) {
        return false;
    }

    @Override
    public final String getId() {
        return "";
    }
}
