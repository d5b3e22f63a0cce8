/*
 * Maps a Uri to a Fetcher by its scheme. For file, content and android.resource, asset Uris are
 * first turned into an asset path for loadAssetPath, and other Uris go to loadUri. For http and
 * https, the Uri is wrapped as an ImageUrl and passed to the optional url loader. Any other
 * scheme, or a web scheme with no url loader, yields null.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.net.Uri;

public abstract class BaseUriLoader<T> implements ModelLoader<Uri, T> {
    private final Context context;
    private final ModelLoader<ImageUrl, T> urlLoader;

    @Override
    public final Fetcher<T> load(Uri model, int width, int height) {
        // A Uri without a scheme gives null here, matches no branch and so yields null. Width and
        // height reach only the url loader.
        final String scheme = model.getScheme();
        Fetcher<T> result = null;
        if ("file".equals(scheme) || "content".equals(scheme)
                || "android.resource".equals(scheme)) {
            if (AssetUriParser.isAssetUri(model)) {
                final String stringModel = AssetUriParser.toAssetPath(model);
                result = loadAssetPath(context, stringModel);
            } else {
                result = loadUri(context, model);
            }
        } else if (urlLoader != null
                && ("http".equals(scheme) || "https".equals(scheme))) {
            result = urlLoader.load(new ImageUrl(model.toString()), width, height);
        }
        return result;
    }

    public BaseUriLoader(Context context, ModelLoader<ImageUrl, T> urlLoader) {
        this.context = context;
        this.urlLoader = urlLoader;
    }

    protected abstract Fetcher<T> loadUri(Context context, Uri uri);

    protected abstract Fetcher<T> loadAssetPath(Context context, String path);
}
