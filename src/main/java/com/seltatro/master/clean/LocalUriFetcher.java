/*
 * Base for fetchers of local uris: subclasses open data of their type through the content resolver
 * and close it again. Only the application context is kept, so a fetcher holds no activity.
 */
package com.seltatro.master.clean;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Fetches data of type T for a local uri through the content resolver.
 */
public abstract class LocalUriFetcher<T> implements Fetcher<T> {
    protected final Context context;
    protected final Uri uri;

    public LocalUriFetcher(Context context, Uri uri) {
        this.context = context.getApplicationContext();
        this.uri = uri;
    }

    protected abstract T openData(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException;

    protected abstract void closeData(T data) throws IOException;
}
