package com.seltatro.master.clean;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/**
 * Loads {@link InputStream}s from {@link Uri}s.
 */
public final class UriModelLoaderFactory extends BaseUriLoader<InputStream> implements Hanhuan<Uri> {

  public UriModelLoaderFactory(
          Context context,
          ModelLoader<ModelType, InputStream> uriLoader) {
    super(context, uriLoader);
  }

  @Override
  protected Fetcher<InputStream> loadUri(Context context, Uri uri) {
    return new UriFetcher(context, uri);
  }

  @Override
  protected Fetcher<InputStream> loadPath(Context context, String path) {
    return new StreamAssetFetcher(context.getApplicationContext().getAssets(), path);
  }
}
