package com.seltatro.master.clean;

import android.content.Context;

import java.io.InputStream;

public final class ByteArrayLoaderFactory implements ModelLoaderFactory<byte[], InputStream> {
  @Override
  public final ModelLoader<byte[], InputStream> build(Context context,
      ModelLoaderRegistry factories) {
    // Context and factories are ignored; each call gives a new loader.
    return new ByteArrayLoader();
  }
}
