package com.seltatro.master.clean;

import android.content.Context;

import java.io.File;
import java.io.InputStream;

/**
 * The file loader wraps the same stream decoder instance, so file and stream input share one
 * decoding path. The bitmap pool is shared by that decoder and the transformation.
 */
public final class ImageDataProvider implements GifDataProvider<InputStream, Frame> {
    private final StreamEncoder sourceEncoder;
    private final ResourceDecoder2<File, Frame> fileLoader;
    private final GifFrameDecoder streamLoader;
    private final GifDrawableTransformation encoder;

    public ImageDataProvider(final Context context, final BitmapPool bitmapPool) {
        streamLoader = new GifFrameDecoder(context, bitmapPool);
        fileLoader = new FileToStreamDecoder<>(streamLoader);
        encoder = new GifDrawableTransformation(bitmapPool);
        sourceEncoder = new StreamEncoder();
    }

    @Override
    public final ResourceDecoder2<File, Frame> getFileLoader() {
        return fileLoader;
    }

    @Override
    public final ResourceDecoder2<InputStream, Frame> getStreamLoader() {
        return streamLoader;
    }

    @Override
    public final Encoder<InputStream> getSourceEncoder() {
        return sourceEncoder;
    }

    @Override
    public final BitmapTransformation2<Frame> getEncoder() {
        return encoder;
    }
}
