/*
 * Supplies the two hooks LocalUriFetcher needs for stream data: opening the uri through the
 * ContentResolver and closing the stream afterwards.
 */
package com.seltatro.master.clean;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches the input stream of a local uri.
 */
final class UriFetcher extends LocalUriFetcher<InputStream> {

    UriFetcher(Context context, Uri uri) {
        super(context, uri);
    }

    @Override
    protected final InputStream openData(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException {
        // Throws FileNotFoundException when the resolver cannot open the uri.
        return contentResolver.openInputStream(uri);
    }

    @Override
    protected final void closeData(InputStream data) throws IOException {
        data.close();
    }
}
