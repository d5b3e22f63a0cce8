package com.seltatro.master.clean;

import android.content.Context;

import java.io.File;
import java.io.InputStream;

/**
 * The file loader wraps the same stream decoder instance, so file and stream input share one
 * decoding path. The bitmap pool is shared by that decoder and the transformation.
 */
public final class ImageDataProvider implements GifDataProvider<InputStream, DecodedGif> {
    private final StreamEncoder sourceEncoder;
    private final ImageResourceDecoder<File, DecodedGif> fileLoader;
    private final GifFrameDecoder streamLoader;
    private final DecodedGifEncoder encoder;

    public ImageDataProvider(final Context context, final BitmapPool bitmapPool) {
        streamLoader = new GifFrameDecoder(context, bitmapPool);
        fileLoader = new FileToStreamDecoder<>(streamLoader);
        encoder = new DecodedGifEncoder(bitmapPool);
        sourceEncoder = new StreamEncoder();
    }

    @Override
    public final ImageResourceDecoder<File, DecodedGif> getFileLoader() {
        return fileLoader;
    }

    @Override
    public final ImageResourceDecoder<InputStream, DecodedGif> getStreamLoader() {
        return streamLoader;
    }

    @Override
    public final Encoder<InputStream> getSourceEncoder() {
        return sourceEncoder;
    }

    @Override
    public final ResourceEncoder<DecodedGif> getEncoder() {
        return encoder;
    }
}
