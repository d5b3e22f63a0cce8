/*
 * Keeps an InputStream and a ParcelFileDescriptor together as one immutable pair. It neither opens
 * nor closes either one, so the holder must close both.
 */
package com.seltatro.master.clean;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public class StreamDescriptorPair {

  private final InputStream stream;
  private final ParcelFileDescriptor descriptor;

  public StreamDescriptorPair(InputStream stream, ParcelFileDescriptor descriptor) {
    this.stream = stream;
    this.descriptor = descriptor;
  }

  public final InputStream getStream() {
    return stream;
  }

  public final ParcelFileDescriptor getDescriptor() {
    return descriptor;
  }
}
