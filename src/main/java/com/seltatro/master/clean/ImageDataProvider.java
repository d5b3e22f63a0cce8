package com.seltatro.master.clean;

import android.content.Context;

import java.io.File;
import java.io.InputStream;

/**
 * The file loader wraps the same stream decoder instance, so file and stream input share one
 * decoding path. The bitmap pool is shared by that decoder and the transformation.
 */
public final class ImageDataProvider implements GifDataProvider<InputStream, GifDrawable> {
    private final StreamEncoder sourceEncoder;
    private final ModelLoader<GifDrawable> fileLoader;
    private final BatterySaverClickListener streamLoader;
    private final GifDrawableTransformation encoder;

    public ImageDataProvider(final Context context, final BitmapPool bitmapPool) {
        streamLoader = new BatterySaverClickListener(context, bitmapPool);
        fileLoader = new ModelLoader<>(streamLoader);
        encoder = new GifDrawableTransformation(bitmapPool);
        sourceEncoder = new StreamEncoder();
    }

    @Override
    public final ResourceDecoder2<File, GifDrawable> getFileLoader() {
        return fileLoader;
    }

    @Override
    public final ResourceDecoder2<InputStream, GifDrawable> getStreamLoader() {
        return streamLoader;
    }

    @Override
    public final Encoder<InputStream> getSourceEncoder() {
        return sourceEncoder;
    }

    @Override
    public final BitmapTransformation2<GifDrawable> getEncoder() {
        return encoder;
    }
}
