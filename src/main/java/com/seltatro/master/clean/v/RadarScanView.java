/*
 * View that draws three concentric rings, a sweep line at the current angle and an optional bitmap
 * in the centre. It animates by scheduling itself: while searching is true, onDraw advances the
 * angle and posts the next redraw. So setSearching(true) followed by startScanning starts the
 * sweep, and setSearching(false) stops it after the next frame.
 */
package com.seltatro.master.clean.v;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The booster's radar: three rings and a sweep line that turns while searching, with the icon of
 * the app just found in the middle.
 */
public class RadarScanView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean searching;
    private float angle;
    private Bitmap bitmap;

    public RadarScanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
    }

    public final void setSearching(boolean searching) {
        this.searching = searching;
    }

    /**
     * Each frame drawn while searching turns the sweep by 3 degrees and asks for the next one.
     */
    public final void startScanning() {
        invalidate();
    }

    /**
     * null clears the icon.
     */
    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke width is subtracted so the outer ring stays inside the view; a 300 by 200
        // view gives a radius of 97.
        float radius = Math.min(cx, cy) - paint.getStrokeWidth();
        for (int ring = 1; ring <= 3; ring++) {
            // The rings sit at a third, two thirds and the full radius.
            canvas.drawCircle(cx, cy, radius * ring / 3, paint);
        }
        double rad = Math.toRadians(angle);
        // Canvas y grows downward, so a rising angle turns the sweep clockwise.
        canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(rad)), cy + (float) (radius * Math.sin(rad)), paint);
        // A recycled bitmap is skipped, because drawing one throws.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2f, cy - bitmap.getHeight() / 2f, null);
        }
        if (searching) {
            // At 3 degrees every 16 ms, a full turn takes 120 frames, about two seconds.
            angle = (angle + 3) % 360;
            // The next frame is posted only from here, so the loop ends at the first frame drawn
            // after searching turns false.
            postInvalidateDelayed(16);
        }
    }
}
