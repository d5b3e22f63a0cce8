/*
 * Writes real PNG files under the shadow external storage and serves them through a content
 * provider registered for the media authority, so code that queries image rows sees those files.
 * image draws a file, sets its modification time and records it in FILES. query turns FILES into
 * rows sorted newest first, filtered by path when selection args are given. delete removes both
 * the row and its file. setUp must run at the start of each test, because FILES is static and
 * would otherwise carry files over from earlier tests.
 */
package com.seltatro.master.clean;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Test media store: image files made on the test's external storage, listed to the app through
 * the "media" provider the way MediaStore.Images lists them; deleting a row deletes the file.
 */
public class PhotoTestMedia extends ContentProvider {

    /**
     * Shared by the static helpers and the provider; insertion order does not matter because query
     * re-sorts the list.
     */
    static final List<File> FILES = new ArrayList<>();

    /** Mounts the storage and registers an empty media store. */
    public static void setUp() {
        FILES.clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers this class under the media authority, so resolver queries and deletes on media
        // URIs reach the methods below.
        Robolectric.setupContentProvider(PhotoTestMedia.class, "media");
    }

    /**
     * A 64x64 PNG in the folder under the storage, listed in the media store. pattern 0 is a
     * horizontal gradient, 1 the same a little brighter, 2 blocks of noise.
     */
    public static File image(String folder, String name, int pattern, long dateMillis) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // A fixed seed gives the same 64 noise values on every call, so pattern 2 images are
        // reproducible.
        Random blocks = new Random(7);
        int[] noise = new int[64];
        for (int i = 0; i < 64; i++) {
            noise[i] = blocks.nextInt(256);
        }
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                // Gradients step by 4 per column: at x=10 pattern 0 gives 40 and pattern 1 gives
                // 46, and at x=63 pattern 1 gives 258, capped to 255. Noise reads one value per
                // 8x8 block: pixel x=20, y=9 uses index 1*8+2=10.
                int v = pattern == 2 ? noise[(y / 8) * 8 + x / 8] : Math.min(255, x * 4 + (pattern == 1 ? 6 : 0));
                bitmap.setPixel(x, y, Color.rgb(v, v, v));
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The time is set after the file is written, because writing it would change the time;
        // query and day grouping read this value.
        file.setLastModified(dateMillis);
        FILES.add(file);
        return file;
    }

    /** The intent as another activity gets it: its extras written to a parcel and read back. */
    public static Intent parcelled(Intent intent) {
        // Round-trips the whole intent through a parcel, so only extras that can be parcelled come
        // back; recycle in finally releases the parcel even when reading throws.
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "_display_name", "_size",
                "date_added", "date_modified", "mime_type"});
        List<File> newestFirst = new ArrayList<>(FILES);
        // Newest first by modification time, the order callers receive rows in.
        Collections.sort(newestFirst, (x, y) -> Long.compare(y.lastModified(), x.lastModified()));
        for (File file : newestFirst) {
            // With selection args, only the row whose path equals the first arg is returned; the
            // selection text itself is ignored.
            if (args == null || args[0].equals(file.getPath())) {
                // The date columns hold seconds, so the milliseconds are divided by 1000.
                long seconds = file.lastModified() / 1000L;
                cursor.addRow(new Object[]{file.getPath(), file.getName(), file.length(), seconds, seconds, "image/png"});
            }
        }
        return cursor;
    }

    /** As the media store does, deleting a row deletes its file. */
    @Override
    public int delete(Uri uri, String selection, String[] args) {
        File file = new File(args[0]);
        // A path not in FILES deletes nothing and reports zero rows.
        if (!FILES.remove(file)) {
            return 0;
        }
        file.delete();
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
