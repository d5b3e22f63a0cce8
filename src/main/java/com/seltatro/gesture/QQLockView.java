package com.seltatro.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A dot drawn as a ring with a centre point, for light backgrounds: grey, blue when selected, red
 * on a wrong pattern.
 */
public class QQLockView extends LockView {
    private static final int COLOR_NORMAL = 0xFFB0B6BE;
    private static final int COLOR_SELECTED = 0xFF3F8EFC;
    private static final int COLOR_ERROR = 0xFFE53935;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QQLockView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - 2f;
        int color = state == STATE_ERROR ? COLOR_ERROR : state == STATE_SELECTED ? COLOR_SELECTED : COLOR_NORMAL;
        paint.setColor(color);
        if (state != STATE_NORMAL) {
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(40);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setAlpha(255);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, state == STATE_NORMAL ? radius / 6f : radius / 3f, paint);
    }
}
