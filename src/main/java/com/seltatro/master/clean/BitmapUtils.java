/*
 * Static bitmap helpers. Both decode methods first read only the image bounds, then pick a
 * power-of-two inSampleSize with sampleSize, then decode for real, so a large image is not loaded
 * at full size when a smaller target was asked for. toBitmap rasterizes any drawable, toPngBytes
 * encodes losslessly, and recycleQuietly frees pixels without failing on a repeat call.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

/**
 * 位图解码与转换
 */
public final class BitmapUtils {

    /**
     * Decodes at the largest power-of-two reduction that still covers width x height.
     */
    public static Bitmap decodeSampledBytes(byte[] bytes, int width, int height) {
        // Null or empty input returns null before BitmapFactory is called.
        if (ByteArrayUtils.isEmpty(bytes)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
        // outHeight.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inSampleSize = sampleSize(options, width, height);
        // Must be reset, or the second call would also return bounds only.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * The context must be non-null; unlike the byte variant, there is no early return here.
     */
    public static Bitmap decodeSampledResource(Context context, int resId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /**
     * 4000x3000 asked at 1000x1000 gives 2: halving once more would fall below 1000.
     */
    static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        // A zero or negative target keeps sample 1, which is a full-size decode.
        if (width > 0 && height > 0) {
            // Both halved sides must still reach the target. For 1920x1080 at 400x400, 960x540
            // passes and gives 2, then 480x270 fails on height, so 2 is returned.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        return sample;
    }

    /**
     * Draws any drawable into a bitmap of its own size (1x1 when it has none).
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The drawable's own bitmap is returned without copying, so recycling the result recycles
        // the drawable's bitmap too.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as plain colors, report -1, so the size is
        // floored at 1.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static byte[] toPngBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static void recycleQuietly(Bitmap bitmap) {
        // Checking isRecycled first makes a second call harmless.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private BitmapUtils() {
    }
}
