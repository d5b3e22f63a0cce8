package com.seltatro.master.clean;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public final class UriStreamLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
    @Override
    public final ModelLoader<Uri, InputStream> build(Context context, CancelListener factories) {
        return new UriModelLoaderFactory(context, factories.getLoader(ModelType.class, InputStream.class));
    }
}
