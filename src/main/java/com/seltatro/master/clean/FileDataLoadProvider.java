/*
 * Bundles the four codec pieces for File resources: a file decoder that hands back the file
 * itself, one stream decoder shared by all instances, a stream encoder, and a singleton resource
 * encoder that writes nothing. A caller picks the piece that matches its source, either a File or
 * an InputStream.
 */
package com.seltatro.master.clean;

import java.io.File;
import java.io.InputStream;

/**
 * Groups the decoders and encoders used for File resources read from streams or files.
 */
public final class FileDataLoadProvider implements DataLoadProvider<InputStream, File> {
    /**
     * The stream decoder is static and shared by every factory. The other parts belong to each
     * instance.
     */
    private static final StreamDecoder streamDecoder = new StreamDecoder((byte) 0);
    private final ImageResourceDecoder<File, File> fileDecoder = new FileDecoder();
    private final Encoder<InputStream> streamEncoder = new StreamEncoder();

    @Override
    public final ImageResourceDecoder<File, File> getFileDecoder() {
        return fileDecoder;
    }

    @Override
    public final ImageResourceDecoder<InputStream, File> getStreamDecoder() {
        return streamDecoder;
    }

    @Override
    public final Encoder<InputStream> getStreamEncoder() {
        return streamEncoder;
    }

    @Override
    public final ResourceEncoder<File> getResourceEncoder() {
        return FileResourceEncoder.get();
    }
}
