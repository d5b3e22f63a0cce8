/*
 * Identifies a cached image resource by combining a cache key, a source key, target width and
 * height, and the ids of its decoders, transformation, encoders and transcoder. Equality, hashing
 * and the text form all go through component ids rather than the component objects, so keys built
 * from different instances with matching ids are interchangeable. The hash and description are
 * computed once and kept in fields, and getFullKey lazily builds a narrower key from only the
 * cache and source keys. None of these lazy caches are synchronised.
 */
package com.seltatro.master.clean;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

final class EngineKey implements DigestUpdater {
    private final ResourceTransformation transformation;
    private final ResourceTranscoder transcoder;
    private final ResourceEncoder resourceEncoder;
    private final int width;
    private final Encoder sourceEncoder;
    private final ImageResourceDecoder decoder;
    private final ImageResourceDecoder sourceDecoder;
    private final int height;
    private final DigestUpdater sourceKey;
    private final String cacheKey;

    /**
     * Lazily filled by toString, hashCode and getFullKey; concurrent first calls may each compute
     * the value, and for the description and hash each computes the same result.
     */
    private String description;
    private int hash;
    private DigestUpdater fullKey;


    public EngineKey(String cacheKey, DigestUpdater sourceKey, int width, int height,
                     ImageResourceDecoder resourceDecoder, ImageResourceDecoder sourceDecoder,
                     ResourceTransformation transformation, ResourceEncoder resourceEncoder,
                     ResourceTranscoder transcoder, Encoder sourceEncoder) {
        this.cacheKey = cacheKey;
        this.sourceKey = sourceKey;
        this.width = width;
        this.height = height;
        this.decoder = resourceDecoder;
        this.sourceDecoder = sourceDecoder;
        this.transformation = transformation;
        this.resourceEncoder = resourceEncoder;
        this.transcoder = transcoder;
        this.sourceEncoder = sourceEncoder;
    }

    /**
     * The full key ignores dimensions and every decoder, encoder and transformation, so keys
     * differing only in those build it from the same two inputs.
     */
    public final DigestUpdater getFullKey() {
        if (this.fullKey == null) {
            this.fullKey = new PairKey(this.cacheKey, this.sourceKey);
        }
        return fullKey;
    }

    @Override
    public final boolean equals(Object that) {
        boolean equal;
        if (this == that) {
            equal = true;
        } else if (that != null && getClass() == that.getClass()) {
            EngineKey otherKey = (EngineKey) that;
            // For each optional component, the XOR test rejects one null and one present, and the
            // next clause compares ids only when both are present; cacheKey and sourceKey are
            // dereferenced directly, so they must be non-null.
            if (this.cacheKey.equals(otherKey.cacheKey)
                    && this.sourceKey.equals(otherKey.sourceKey)
                    && this.height == otherKey.height
                    && this.width == otherKey.width
                    && !((this.transformation == null) ^ (otherKey.transformation == null))
                    && (this.transformation == null
                    || this.transformation.getId().equals(otherKey.transformation.getId()))
                    && !((this.sourceDecoder == null) ^ (otherKey.sourceDecoder == null))
                    && (this.sourceDecoder == null
                    || this.sourceDecoder.getId().equals(otherKey.sourceDecoder.getId()))
                    && !((this.decoder == null) ^ (otherKey.decoder == null))
                    && (this.decoder == null
                    || this.decoder.getId().equals(otherKey.decoder.getId()))
                    && !((this.resourceEncoder == null) ^ (otherKey.resourceEncoder == null))
                    && (this.resourceEncoder == null
                    || this.resourceEncoder.getId().equals(otherKey.resourceEncoder.getId()))
                    && !((this.transcoder == null) ^ (otherKey.transcoder == null))
                    && (this.transcoder == null
                    || this.transcoder.getId().equals(otherKey.transcoder.getId()))
                    && !((this.sourceEncoder == null) ^ (otherKey.sourceEncoder == null))
                    && (this.sourceEncoder == null
                    || this.sourceEncoder.getId().equals(otherKey.sourceEncoder.getId()))) {
                equal = true;
            } else {
                equal = false;
            }
        } else {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {

        // Zero marks the hash as not yet computed, so a key whose hash really works out to 0
        // recomputes it on every call.
        if (this.hash == 0) {
            final int hashPrefix = 31;

            // Each step multiplies by 31 and adds the next field, with absent components adding 0;
            // for example cacheKey hash 1, sourceKey hash 2, width 100 and height 50 give 1, 33,
            // 1123 and 34863 before the component ids are mixed in.
            int hash = this.cacheKey.hashCode();
            hash = hash * hashPrefix
                    + this.sourceKey.hashCode();
            hash = hash * hashPrefix
                    + this.width;
            hash = hash * hashPrefix
                    + this.height;
            hash = hash * hashPrefix
                    + (this.decoder != null
                    ? this.decoder.getId().hashCode() : 0);
            hash = hash * hashPrefix
                    + (this.sourceDecoder != null
                    ? this.sourceDecoder.getId().hashCode() : 0);
            hash = hash * hashPrefix
                    + (this.transformation != null
                    ? this.transformation.getId().hashCode() : 0);
            hash = hash * hashPrefix
                    + (this.resourceEncoder != null
                    ? this.resourceEncoder.getId().hashCode() : 0);
            hash = hash * hashPrefix
                    + (this.transcoder != null
                    ? this.transcoder.getId().hashCode() : 0);
            hash = hash * hashPrefix
                    + (this.sourceEncoder != null
                    ? this.sourceEncoder.getId().hashCode() : 0);
            this.hash = hash;
        }
        return this.hash;
    }

    @Override
    public final String toString() {
        // Built once and reused; absent components appear as empty quoted ids in the
        // plus-separated list.
        if (this.description != null) {
            return this.description;
        }
        this.description = new StringBuilder().append("EngineKey{").append(this.cacheKey).append('+').append(this.sourceKey).append("+[").append(this.width).append('x').append(this.height).append("]").append("+").append('\'').append((this.decoder != null) ? this.decoder.getId() : "").append('\'').append('+').append('\'').append((this.sourceDecoder != null) ? this.sourceDecoder.getId() : "").append('\'').append('+').append('\'').append((this.transformation != null) ? this.transformation.getId() : "").append('\'').append('+').append('\'').append((this.resourceEncoder != null) ? this.resourceEncoder.getId() : "").append('\'').append('+').append('\'').append((this.transcoder != null) ? this.transcoder.getId() : "").append('\'').append('+').append('\'').append((this.sourceEncoder != null) ? this.sourceEncoder.getId() : "").append('\'').append('}').toString();
        return this.description;
    }

    @Override
    public final void updateDigest(MessageDigest digest) throws UnsupportedEncodingException {
        // Eight bytes: width then height as four-byte big-endian ints, ByteBuffer's default order.
        byte[] dimensions = ByteBuffer.allocate(8).putInt(this.width).putInt(this.height).array();
        // The feed order shapes the digest: source key first, then cache key bytes, dimensions and
        // component ids, with absent components contributing empty UTF-8 input. Reordering or
        // inserting fields changes every digest produced.
        this.sourceKey.updateDigest(digest);
        digest.update(this.cacheKey.getBytes("UTF-8"));
        digest.update(dimensions);
        digest.update((this.decoder != null ? this.decoder.getId() : "").getBytes("UTF-8"));
        digest.update((this.sourceDecoder != null ? this.sourceDecoder.getId() : "").getBytes("UTF-8"));
        digest.update((this.transformation != null ? this.transformation.getId() : "").getBytes("UTF-8"));
        digest.update((this.resourceEncoder != null ? this.resourceEncoder.getId() : "").getBytes("UTF-8"));
        digest.update((this.sourceEncoder != null ? this.sourceEncoder.getId() : "").getBytes("UTF-8"));
    }
}
