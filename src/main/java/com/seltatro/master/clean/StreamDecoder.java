/*
 * An ImageResourceDecoder from InputStream to File that never decodes: decode always throws and
 * getId returns a constant.
 */
package com.seltatro.master.clean;

import java.io.File;
import java.io.InputStream;

/**
 * Stands where a File would be decoded from a stream, which is not done.
 */
final class StreamDecoder implements ImageResourceDecoder<InputStream, File> {

    /**
     * The byte argument is ignored.
     */
    StreamDecoder(byte unused) {
    }

    @Override
    public final Resource<File> decode(InputStream source, int width, int height) {
        throw new UnsupportedOperationException("A File is not decoded from a stream");
    }

    @Override
    public final String getId() {
        return "";
    }
}
