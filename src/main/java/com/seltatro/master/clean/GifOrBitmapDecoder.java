/*
 * Decodes a stream-and-descriptor pair into a holder that carries either an animated GIF or a
 * single bitmap. decodeStream reads the image type from the stream header and tries the GIF
 * decoder for GIFs. It falls back to the bitmap decoder for other images, or when GIF decoding
 * yields nothing. A pooled byte buffer backs the buffered stream for the whole call. getId joins
 * the ids of both decoders.
 */
package com.seltatro.master.clean;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;

public final class GifOrBitmapDecoder implements ImageResourceDecoder {

    private static final ImageTypeParser DEFAULT_PARSER = new ImageTypeParser();
    private static final EmptyStub DEFAULT_ENCODER = new EmptyStub();
    private final ImageResourceDecoder<StreamDescriptorPair, Bitmap> bitmapDecoder;
    private final ImageResourceDecoder<InputStream, DecodedGif> gifDecoder;
    private final BitmapPool bitmapPool;
    private final ImageTypeParser headerParser;
    private final EmptyStub encoder;
    private String cacheKey;

    @Override
    public final Resource<ImageResourceHolder> decode(Object source, int width, int height) throws IOException {
        return decodeStream((StreamDescriptorPair) source, width, height);
    }

    public GifOrBitmapDecoder(ImageResourceDecoder<StreamDescriptorPair, Bitmap> bitmapDecoder,
                              ImageResourceDecoder<InputStream, DecodedGif> gifDecoder, BitmapPool bitmapPool) {
        this(bitmapDecoder, gifDecoder, bitmapPool, DEFAULT_PARSER, DEFAULT_ENCODER);

    }

    private GifOrBitmapDecoder(ImageResourceDecoder<StreamDescriptorPair, Bitmap> bitmapDecoder,
                               ImageResourceDecoder<InputStream, DecodedGif> gifDecoder, BitmapPool bitmapPool, ImageTypeParser headerParser, EmptyStub encoder) {
        this.bitmapDecoder = bitmapDecoder;
        this.gifDecoder = gifDecoder;
        this.bitmapPool = bitmapPool;
        this.headerParser = headerParser;
        this.encoder = encoder;
    }

    /**
     * Returns null when neither decoder produced anything. A pair with no stream goes straight to
     * the bitmap decoder with its descriptor unchanged.
     */
    private Resource<ImageResourceHolder> decodeStream(StreamDescriptorPair streamDescriptorPair, int width, int height) throws IOException {
        ImageResourceHolder wrapper = null;
        ByteArrayPool pool = ByteArrayPool.get();
        byte[] buffer = pool.getBytes();
        try {
            if (streamDescriptorPair.getStream() != null) {
                InputStream is = streamDescriptorPair.getStream();
                com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream userStream = new com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(is, buffer);
                // The mark lets reset rewind to the first byte after the header check, so the
                // chosen decoder sees the whole image; this works only if the check reads at most
                // 2048 bytes.
                userStream.mark(2048);
                ImageType type = new ImageHeaderParser(userStream).getType();
                userStream.reset();
                if (type == ImageType.GIF) {
                    Resource<DecodedGif> result = gifDecoder.decode(userStream, width, height);
                    if (result != null) {
                        DecodedGif gif = result.get();
                        // A GIF with three frames stays animated; a GIF with one frame keeps only
                        // its first frame, as a bitmap backed by the pool.
                        if (gif.getFrameCount() > 1) {
                            wrapper = new ImageResourceHolder(null, result);
                        } else {
                            Resource<Bitmap> bitmapResource = new GlideBitmapResource(gif.getFirstFrame(), bitmapPool);
                            wrapper = new ImageResourceHolder(bitmapResource, null);
                        }
                    }
                }
                // Reached for non-GIF images and for GIFs the GIF decoder returned null for. The
                // buffered stream is passed on because it already holds the bytes read from the
                // original.
                if (wrapper == null) {
                    StreamDescriptorPair pair = new StreamDescriptorPair(userStream, streamDescriptorPair.getDescriptor());
                    wrapper = decodeBitmap(pair, width, height);
                }
            } else {
                wrapper = decodeBitmap(streamDescriptorPair, width, height);
            }
            return wrapper != null ? new ResourceWrapper(wrapper) : null;
        } finally {
            // Runs even when a decoder throws, so the borrowed buffer always goes back to the
            // pool.
            pool.put(buffer);
        }

    }

    private ImageResourceHolder decodeBitmap(StreamDescriptorPair pair, int width, int height)
            throws IOException {
        Resource<Bitmap> bitmapResource = bitmapDecoder.decode(pair, width, height);
        return bitmapResource != null ? new ImageResourceHolder(bitmapResource, null) : null;
    }

    @Override
    public final String getId() {
        // Built on the first call and reused after that.
        if (cacheKey == null) {
            cacheKey = gifDecoder.getId() + bitmapDecoder.getId();
        }
        return cacheKey;
    }
}
