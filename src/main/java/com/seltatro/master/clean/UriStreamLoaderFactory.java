/*
 * Builds the Uri-to-InputStream loader by creating a StreamUriLoader from the context and from the
 * loader the registry returns for ImageUrl to InputStream.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public final class UriStreamLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
    @Override
    public final ModelLoader<Uri, InputStream> build(Context context, ModelLoaderRegistry factories) {
        return new StreamUriLoader(context, factories.getLoader(ImageUrl.class, InputStream.class));
    }
}
