/*
 * Draws a static n by n preview of a pattern, with no touch handling. Each dot is filled in the
 * selected or unselected colour by whether its index is in the answer, then outlined in the
 * selected colour. Every setter triggers a redraw.
 */
package com.seltatro.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A small preview of a pattern: an n x n grid of dots (indexed row by row, as in
 * {@link GestureLockLayout}) where the dots of the answer take the selected colour.
 */
public class GestureLockDisplayView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotCount = 3;
    private int selectedColor = 0xFF3F8EFC;
    private int unSelectedColor = 0xFFB0B6BE;
    /**
     * Null draws every dot unselected; the order of the indices plays no part in the preview.
     */
    private List<Integer> answer;

    public GestureLockDisplayView(Context context) {
        super(context);
    }

    public GestureLockDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
        invalidate();
    }

    public void setDotSelectedColor(int color) {
        this.selectedColor = color;
        invalidate();
    }

    public void setDotUnSelectedColor(int color) {
        this.unSelectedColor = color;
        invalidate();
    }

    public void setAnswer(List<Integer> answer) {
        this.answer = answer;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Avoids dividing by zero when the count is zero or less.
        if (dotCount <= 0) {
            return;
        }
        // The grid fits the smaller side and is centred in the other: 300 by 200 with 3 dots gives
        // cell 66.7, left 50, top 0 and a dot radius of 16.7.
        float cell = Math.min(getWidth(), getHeight()) / (float) dotCount;
        float left = (getWidth() - cell * dotCount) / 2f;
        float top = (getHeight() - cell * dotCount) / 2f;
        float radius = cell / 4f;
        paint.setStrokeWidth(2f);
        for (int i = 0; i < dotCount * dotCount; i++) {
            // The column is i mod dotCount and the row is i div dotCount, so index 5 of a 3-grid
            // sits in column 2, row 1.
            float cx = left + (i % dotCount) * cell + cell / 2f;
            float cy = top + (i / dotCount) * cell + cell / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(answer != null && answer.contains(i) ? selectedColor : unSelectedColor);
            canvas.drawCircle(cx, cy, radius, paint);
            // The outline keeps the grid visible when the unselected colour is transparent.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(selectedColor);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
