package com.seltatro.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A light dot for the dark lock screen shown over other apps: a white ring, filled when selected,
 * red on a wrong pattern.
 */
public class CleanLockedView extends GestureLockView {
    private static final int COLOR_NORMAL = 0xB3FFFFFF;
    private static final int COLOR_SELECTED = 0xFFFFFFFF;
    private static final int COLOR_ERROR = 0xFFFF5252;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CleanLockedView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - 2f;
        paint.setColor(state == STATE_ERROR ? COLOR_ERROR : state == STATE_SELECTED ? COLOR_SELECTED : COLOR_NORMAL);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, state == STATE_NORMAL ? radius / 5f : radius / 2f, paint);
    }
}
