/*
 * Encodes a StreamDescriptorPair by delegating to one of two encoders, the stream encoder or the
 * descriptor encoder. Its id joins both delegates' ids.
 */
package com.seltatro.master.clean;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.io.OutputStream;

public final class DualSourceEncoder implements Encoder<StreamDescriptorPair> {
    private final Encoder<InputStream> streamEncoder;
    private final Encoder<ParcelFileDescriptor> descriptorEncoder;
    private String cachedId;

    public DualSourceEncoder(Encoder<InputStream> streamEncoder, Encoder<ParcelFileDescriptor> descriptorEncoder) {
        this.streamEncoder = streamEncoder;
        this.descriptorEncoder = descriptorEncoder;
    }

    @Override
    public final boolean encode(StreamDescriptorPair dataToEncode, OutputStream out) {
        // A stream takes priority. The descriptor is used only when the stream is null, and it is
        // passed on even if it is null too.
        if (dataToEncode.getStream() != null) {
            return this.streamEncoder.encode(dataToEncode.getStream(), out);
        }
        return this.descriptorEncoder.encode(dataToEncode.getDescriptor(), out);
    }

    @Override
    public final String getId() {
        // Computed on the first call and cached. Example: delegate ids "A" and "B" give "AB".
        if (this.cachedId == null) {
            this.cachedId = this.streamEncoder.getId() + this.descriptorEncoder.getId();
        }
        return this.cachedId;
    }
}
