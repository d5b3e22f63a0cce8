/*
 * LocalUriFetcher subclass for content URIs that supplies the two hooks: openData gives a
 * read-only ParcelFileDescriptor, and closeData releases it.
 */
package com.seltatro.master.clean;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class ParcelFileFetcher extends LocalUriFetcher<ParcelFileDescriptor> {

    @Override
    protected final ParcelFileDescriptor openData(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException {
        // Opens the file read-only and keeps only the inner ParcelFileDescriptor, which
        // closeData later closes.
        return contentResolver.openAssetFileDescriptor(uri, "r").getParcelFileDescriptor();
    }

    @Override
    protected final void closeData(ParcelFileDescriptor parcelFileDescriptor)
            throws IOException {
        // Receives the descriptor that openData returned. An IOException from close goes on to the
        // caller.
        parcelFileDescriptor.close();
    }

    /**
     * @param context  自身上下文
     * @param uri      文件URI
     */
    public ParcelFileFetcher(Context context, Uri uri) {
        super(context, uri);
    }
}
