/*
 * Decodes a File by opening a FileInputStream on it and passing the stream, with the same size, to
 * the wrapped stream decoder.
 */
package com.seltatro.master.clean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a file by handing its stream to a stream decoder.
 */
final class FileToStreamDecoder<Z> implements ImageResourceDecoder<File, Z> {
    private final ImageResourceDecoder<InputStream, Z> streamDecoder;

    FileToStreamDecoder(ImageResourceDecoder<InputStream, Z> streamDecoder) {
        this.streamDecoder = streamDecoder;
    }

    @Override
    public final Resource<Z> decode(File source, int width, int height) throws IOException {
        InputStream is = new FileInputStream(source);
        try {
            return streamDecoder.decode(is, width, height);
        } finally {
            // The finally closes the stream whether decoding returns or throws, so the stream
            // decoder must finish reading before it returns.
            is.close();
        }
    }

    @Override
    public final String getId() {
        return "";
    }
}
