/*
 * Pinch zoom for an ImageView. Touches go to a ScaleGestureDetector, whose listener sets the
 * view's scaleX and scaleY around the pinch focus, so the whole view scales rather than its image
 * matrix.
 */
package com.seltatro.master.clean.v;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that two fingers zoom in and out, between its own size and four times it.
 */
public class PinchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // While a pinch is in progress the event is consumed; otherwise the ImageView handles it
        // as usual.
        return scaleDetector.isInProgress() || super.onTouchEvent(event);
    }

    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The factor multiplies the current scale, and the result is held between 1 and 4; for
            // example, 3.5 times a factor of 1.5 gives 5.25, which is held at 4.
            float scale = Math.max(1f, Math.min(getScaleX() * detector.getScaleFactor(), MAX_SCALE));
            // The pivot follows the fingers, so the zoom is centred on them.
            setPivotX(detector.getFocusX());
            setPivotY(detector.getFocusY());
            setScaleX(scale);
            setScaleY(scale);
            // Returning true tells the detector the factor was used, so the next factor is
            // measured from this event.
            return true;
        }
    }
}
