package com.seltatro.master.clean;

import android.content.Context;

import java.io.File;
import java.io.InputStream;

/**
 * The file decoder wraps the same stream decoder instance, so file and stream input share one
 * decoding path. The bitmap pool is shared by that decoder and the transformation.
 */
public final class ImageDataProvider implements GifDataProvider<InputStream, DecodedGif> {
    private final StreamEncoder streamEncoder;
    private final ImageResourceDecoder<File, DecodedGif> fileDecoder;
    private final GifFrameDecoder streamDecoder;
    private final DecodedGifEncoder resourceEncoder;

    public ImageDataProvider(final Context context, final BitmapPool bitmapPool) {
        streamDecoder = new GifFrameDecoder(context, bitmapPool);
        fileDecoder = new FileToStreamDecoder<>(streamDecoder);
        resourceEncoder = new DecodedGifEncoder(bitmapPool);
        streamEncoder = new StreamEncoder();
    }

    @Override
    public final ImageResourceDecoder<File, DecodedGif> getFileDecoder() {
        return fileDecoder;
    }

    @Override
    public final ImageResourceDecoder<InputStream, DecodedGif> getStreamDecoder() {
        return streamDecoder;
    }

    @Override
    public final Encoder<InputStream> getStreamEncoder() {
        return streamEncoder;
    }

    @Override
    public final ResourceEncoder<DecodedGif> getResourceEncoder() {
        return resourceEncoder;
    }
}
