/*
 * load returns the parser itself, so setting the bytes and parsing can chain in one expression.
 */
package com.seltatro.master.clean;

import com.bumptech.glide.gifdecoder.GifHeaderParser;

/**
 * Glide's GIF header parser over one byte array; clear drops the bytes.
 */
final class ReusableGifHeaderParser extends GifHeaderParser {

    ReusableGifHeaderParser load(byte[] data) {
        setData(data);
        return this;
    }
}
