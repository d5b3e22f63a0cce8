/*
 * Draws one grid dot as a ring plus a filled centre, both in the colour of the current state.
 * Subclasses only pass the colours, and GestureLockLayout drives setState.
 */
package com.seltatro.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * One dot of a {@link GestureLockLayout}: a ring with a centre point in the colour of its state,
 * the point larger once the dot is selected. The layout sets the state.
 */
public abstract class BaseLockView extends View {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_SELECTED = 1;
    public static final int STATE_ERROR = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This array is indexed by the state, so it needs three colours in normal, selected, error
     * order.
     */
    private final int[] stateColors;
    private int state = STATE_NORMAL;

    /** The colours of the normal, selected and error states. */
    public BaseLockView(Context context, int... stateColors) {
        super(context);
        this.stateColors = stateColors;
    }

    public void setState(int state) {
        if (this.state != state) {
            this.state = state;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Two pixels in from the edge keep the 3-pixel stroke inside the view; a 60-pixel square
        // gives a radius of 28.
        float radius = Math.min(cx, cy) - 2f;
        paint.setColor(stateColors[state]);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        // The centre radius is a fifth of the ring when normal and two fifths otherwise (selected
        // or error): 5.6 or 11.2 for radius 28.
        canvas.drawCircle(cx, cy, state == STATE_NORMAL ? radius / 5f : radius / 2.5f, paint);
    }
}
