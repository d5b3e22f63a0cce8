/*
 * Holds one flake's bitmap and its fixed column. Only the vertical position changes, and it starts
 * at 0 because the constructor never sets y.
 */
package com.seltatro.master.clean.v;

import android.graphics.Bitmap;

/**
 * One falling flake of MySnowFlakeView: its own scaled bitmap and position; it starts at the top.
 */
final class Snowflake {
    final MySnowFlakeView view;
    private final Bitmap bitmap;
    private final float x;
    private float y;

    Snowflake(MySnowFlakeView view, Bitmap bitmap, float x) {
        this.view = view;
        this.bitmap = bitmap;
        this.x = x;
    }

    final Bitmap getBitmap() {
        return bitmap;
    }

    final float getX() {
        return x;
    }

    final float getY() {
        return y;
    }

    /**
     * The only mutator: x and the bitmap stay fixed for the flake's whole life.
     */
    final void setY(float y) {
        this.y = y;
    }
}
