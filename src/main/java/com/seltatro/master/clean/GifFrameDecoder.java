/*
 * Adapts Glide's GifResourceDecoder to ImageResourceDecoder. decode runs Glide's decoder, then
 * copies the drawable's data, frame count and first frame into a DecodedGif wrapped in a
 * DecodedGifResource. getId passes Glide's id on unchanged, so this decoder is identified exactly
 * as Glide's is.
 */
package com.seltatro.master.clean;

import android.content.Context;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableResource;
import com.bumptech.glide.load.resource.gif.GifResourceDecoder;

import java.io.InputStream;

/**
 * Decodes a GIF stream with Glide's GIF decoder; frames come from the given bitmap pool.
 */
final class GifFrameDecoder implements ImageResourceDecoder<InputStream, DecodedGif> {
    private final GifResourceDecoder decoder;

    GifFrameDecoder(Context context, BitmapPool bitmapPool) {
        decoder = new GifResourceDecoder(context, bitmapPool);
    }

    @Override
    public final Resource<DecodedGif> decode(InputStream source, int width, int height) {
        GifDrawableResource result = decoder.decode(source, width, height);
        // A stream Glide cannot decode yields null, which the interface allows.
        if (result == null) {
            return null;
        }
        GifDrawable gif = result.get();
        return new DecodedGifResource(new DecodedGif(gif.getData(), gif.getFrameCount(), gif.getFirstFrame(), null));
    }

    @Override
    public final String getId() {
        return decoder.getId();
    }
}
