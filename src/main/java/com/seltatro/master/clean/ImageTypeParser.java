package com.seltatro.master.clean;

/**
 * The image-type reader that GifOrBitmapDecoder keeps; the types themselves are read by Glide's
 * ImageHeaderParser, so it holds nothing.
 */
final class ImageTypeParser {
}
