/*
 * Supplies the InputStream hooks for AssetFetcher. Opening reads the asset path through the
 * AssetManager, closing closes the stream, and both hooks pass any IOException on to the caller.
 */
package com.seltatro.master.clean;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class StreamAssetFetcher extends AssetFetcher<InputStream> {
    @Override
    protected final InputStream openAsset(AssetManager manager, String assetPath)
            throws IOException {
        return manager.open(assetPath);
    }

    @Override
    protected final void closeAsset(InputStream data) throws IOException {
        data.close();
    }

    public StreamAssetFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }
}
