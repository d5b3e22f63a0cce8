/*
 * The base class decides which path a Uri takes; this class supplies a UriFetcher for general uris
 * and a StreamAssetFetcher for asset paths, and hands the url loader up to the base.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/**
 * Loads {@link InputStream}s from {@link Uri}s.
 */
public final class StreamUriLoader extends BaseUriLoader<InputStream> implements StreamModelLoader<Uri> {

  public StreamUriLoader(
          Context context,
          ModelLoader<ImageUrl, InputStream> urlLoader) {
    super(context, urlLoader);
  }

  @Override
  protected Fetcher<InputStream> loadUri(Context context, Uri uri) {
    return new UriFetcher(context, uri);
  }

  @Override
  protected Fetcher<InputStream> loadAssetPath(Context context, String path) {
    // The assets come from the application context, so the fetcher holds no reference to the
    // caller's context.
    return new StreamAssetFetcher(context.getApplicationContext().getAssets(), path);
  }
}
