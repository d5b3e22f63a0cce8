/*
 * Decodes a File into a Resource that only wraps the same File, ignoring the requested width and
 * height.
 */
package com.seltatro.master.clean;

import java.io.File;

/**
 * Gives a cached file back as the resource itself.
 */
final class FileDecoder implements ImageResourceDecoder<File, File> {

    @Override
    public final Resource<File> decode(final File source, int width, int height) {
        return new Resource<File>() {
            @Override
            public File get() {
                return source;
            }

            @Override
            public int getSize() {
                // Reports a fixed size of 1 whatever the file's length, since no bytes of the file
                // are held here.
                return 1;
            }

            @Override
            public void recycle() {
            }
        };
    }

    @Override
    public final String getId() {
        return "";
    }
}
