/*
 * Decides from a file name whether it counts as a photo, by its extension and by rejecting the
 * hidden prefix. Also decodes a reduced bitmap of a photo.
 */
package com.seltatro.master.clean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Which file names are photos, and a small decode of a photo for hashing.
 */
public final class FileFilters {

    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".webp", ".bmp", ".gif"};

    public static boolean accepts(String name) {
        // The vault's own copies (HIDDEN_PREFIX names) are not photos.
        if (TextUtils.isEmpty(name) || name.startsWith(AppConfig.HIDDEN_PREFIX)) {
            return false;
        }
        // Lower-casing with a fixed locale makes "IMG.JPG" match ".jpg" whatever the device
        // language.
        String lower = name.toLowerCase(Locale.US);
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    public static boolean accept(String name) {
        return accepts(name);
    }

    /**
     * Decodes the file at the largest power-of-two reduction that keeps both sides at 32 pixels
     * or more; null when the file is not an image.
     */
    public static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The bounds stay zero or negative when the file is missing or is not a decodable image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Example: for a 4000x3000 image the loop doubles the sample up to 64, because 3000/128 is
        // 23, which is below 32. The decode is then about 62x46 pixels.
        while (options.outWidth / (sample * 2) >= 32 && options.outHeight / (sample * 2) >= 32) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
