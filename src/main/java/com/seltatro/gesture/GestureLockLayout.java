/*
 * Lays out the dots made by a LockViewFactory in a square grid, turns one-finger touch into a list
 * of dot indices, and draws the connecting lines under the dots. Touch flows from onTouchEvent
 * through hitDot, which adds at most one dot per event, to finishPattern. There the pattern is
 * judged by mode and the listeners are called. The pattern list and the error and drawing flags
 * are shared between this touch path and dispatchDraw. setLockView must run before any touch is
 * handled.
 */
package com.seltatro.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A square grid of n x n dots on which a pattern is drawn with one finger. Dot i is child i,
 * counted row by row from the top left. A pattern is the list of the indices of the dots touched,
 * in order, each dot at most once; its stored form is the list's toString, e.g. "[0, 3, 6, 7]".
 * <p>
 * Mode 0 (create): the first pattern is reported with onPatternSet, the next one with
 * onPatternResult(equal to the first, pattern). Mode 1 (verify): each pattern is compared with the
 * answer. A pattern shorter than the minimum count never passes. The finished drawing stays
 * (red when wrong) until reset or refresh.
 */
public class GestureLockLayout extends ViewGroup {
    public static final int MODE_CREATE = 0;
    public static final int MODE_VERIFY = 1;

    private static final int LINE_COLOR = 0x993F8EFC;
    private static final int LINE_ERROR_COLOR = 0x99E53935;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Indices of the dots hit so far, in order. Cleared by reset and buildDots, and copied before
     * it is judged or handed out.
     */
    private final List<Integer> pattern = new ArrayList<>();
    private LockViewFactory factory;
    private int mode = MODE_CREATE;
    /**
     * The grid side: buildDots makes dotCount squared children, and onMeasure and onLayout skip
     * the dots when it is zero or less.
     */
    private int dotCount = 3;
    private int minCount = 4;
    private int tryTimes;
    private String answer;
    private boolean touchable = true;
    /**
     * Chooses the red line colour in dispatchDraw; set only by showError and cleared by reset.
     */
    private boolean error;
    /**
     * True from ACTION_DOWN until the finger lifts; while true, dispatchDraw adds a segment from
     * the last dot to the finger.
     */
    private boolean drawing;
    private float fingerX;
    private float fingerY;
    /**
     * Create mode's first accepted pattern; null until one is set, and null again after setMode.
     */
    private List<Integer> firstPattern;
    private GestureVerifyListener verifyListener;
    private OnGestureResultListener resultListener;
    private GestureCallback gestureCallback;

    public GestureLockLayout(Context context) {
        this(context, null);
    }

    public GestureLockLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        // Six density-independent pixels, so the line keeps the same apparent thickness at any
        // screen density, e.g. 18 pixels at density 3.
        linePaint.setStrokeWidth(6f * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    public void setLockView(LockViewFactory factory) {
        this.factory = factory;
        // Children are rebuilt at once, so the factory must create BaseLockView instances: reset
        // and the touch code cast each child to that type.
        buildDots();
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Dropping the first pattern means entering create mode always starts from a fresh first
        // drawing.
        firstPattern = null;
        reset();
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
        // With no factory yet this only clears the old dots; the grid appears once setLockView is
        // called.
        buildDots();
    }

    public void setMinCount(int minCount) {
        // Read only when a drawing ends, so a change applies to the next finished pattern.
        this.minCount = minCount;
    }

    /** Only kept: the screens count the failed tries themselves. */
    public void setTryTimes(int tryTimes) {
        this.tryTimes = tryTimes;
    }

    /** The expected pattern in its stored form; null or "" never matches. */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setOnLockVerifyListener(GestureVerifyListener listener) {
        this.verifyListener = listener;
    }

    public void setOnLockVerifyListener(OnGestureResultListener listener) {
        this.resultListener = listener;
    }

    public void setOnLockResetListener(GestureCallback listener) {
        this.gestureCallback = listener;
    }

    /** Clears the drawn pattern; in create mode a first pattern already set is kept. */
    public void reset() {
        // Every dot returns to normal and the lines vanish; clearing error makes the next line
        // draw in the normal colour.
        pattern.clear();
        error = false;
        drawing = false;
        for (int i = 0; i < getChildCount(); i++) {
            ((BaseLockView) getChildAt(i)).setState(BaseLockView.STATE_NORMAL);
        }
        invalidate();
    }

    public void refresh() {
        reset();
    }

    private void buildDots() {
        // Old dots go first, so a rebuild never leaves more than dotCount squared children. The
        // pattern is cleared because its indices named the old dots.
        removeAllViews();
        pattern.clear();
        if (factory == null) {
            return;
        }
        for (int i = 0; i < dotCount * dotCount; i++) {
            addView(factory.createView());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size;
        // A side left unspecified, as inside a scroll container, has no usable size, so the other
        // side is used; otherwise the smaller side makes the view square.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = height;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            size = width;
        } else {
            size = Math.min(width, height);
        }
        setMeasuredDimension(size, size);
        if (dotCount > 0) {
            // Each dot gets 60% of its cell, and the cell is integer-divided first: size 1000 with
            // 3 dots gives 333 * 0.6 = 199.8, truncated to 199 pixels.
            int dot = (int) (size / dotCount * 0.6f);
            int spec = MeasureSpec.makeMeasureSpec(dot, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(spec, spec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (dotCount <= 0) {
            return;
        }
        // The grid is centred in the bounds the parent gave. With 1080 by 1200 and 3 dots, the
        // cell is 360, left 0 and top 60, so dot 4 is centred at (540, 600).
        int size = Math.min(r - l, b - t);
        int cell = size / dotCount;
        int left = ((r - l) - cell * dotCount) / 2;
        int top = ((b - t) - cell * dotCount) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cx = left + (i % dotCount) * cell + cell / 2;
            int cy = top + (i / dotCount) * cell + cell / 2;
            int half = child.getMeasuredWidth() / 2;
            // The measured width serves for both sides, since onMeasure made every dot square.
            child.layout(cx - half, cy - half, cx + half, cy + half);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Lines are drawn before super.dispatchDraw so that the dots paint over the line ends.
        if (!pattern.isEmpty()) {
            linePaint.setColor(error ? LINE_ERROR_COLOR : LINE_COLOR);
            View previous = null;
            for (int index : pattern) {
                View dot = getChildAt(index);
                if (previous != null) {
                    canvas.drawLine(centerX(previous), centerY(previous), centerX(dot), centerY(dot), linePaint);
                }
                previous = dot;
            }
            // The open segment follows the finger only while drawing; after the lift, only the
            // finished lines remain.
            if (drawing && previous != null) {
                canvas.drawLine(centerX(previous), centerY(previous), fingerX, fingerY, linePaint);
            }
        }
        super.dispatchDraw(canvas);
    }

    private static float centerX(View view) {
        return (view.getLeft() + view.getRight()) / 2f;
    }

    private static float centerY(View view) {
        return (view.getTop() + view.getBottom()) / 2f;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Claiming every event keeps touches away from the dots, so onTouchEvent sees the whole
        // gesture.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture unconsumed, so no further events of it arrive.
        if (!touchable || getChildCount() == 0) {
            return false;
        }
        // The finger position is stored for every action so that dispatchDraw can draw the
        // trailing segment.
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch wipes the previous result, including a red error drawing.
                reset();
                drawing = true;
                hitDot(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    hitDot(fingerX, fingerY);
                }
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is finished like a lift, so a pattern drawn before the cancel is
            // still judged.
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    drawing = false;
                    // A touch that hit no dot ends without any callback.
                    if (!pattern.isEmpty()) {
                        finishPattern();
                    }
                }
                break;
            default:
                break;
        }
        // Redrawing on each event keeps the trailing line under the finger.
        invalidate();
        return true;
    }

    private void hitDot(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            float dx = x - centerX(dot);
            float dy = y - centerY(dot);
            // A hit needs the touch inside a circle whose radius is half the dot's width, not
            // anywhere in its square.
            float radius = dot.getWidth() / 2f;
            // Dots already in the pattern are skipped, so each index appears at most once. Only
            // one dot joins per event, so a dot the finger crosses between two events is not
            // added.
            if (dx * dx + dy * dy <= radius * radius && !pattern.contains(i)) {
                pattern.add(i);
                ((BaseLockView) dot).setState(BaseLockView.STATE_SELECTED);
                return;
            }
        }
    }

    private void finishPattern() {
        // A copy, so later clears of pattern cannot change the list stored as firstPattern or
        // passed to listeners.
        List<Integer> drawn = new ArrayList<>(pattern);
        boolean enough = drawn.size() >= minCount;
        if (mode == MODE_VERIFY) {
            // Equality is on text. Drawing 0, 3, 6, 7 gives "[0, 3, 6, 7]", which must match the
            // answer exactly, spaces and order included.
            boolean ok = enough && drawn.toString().equals(answer);
            showError(!ok);
            if (verifyListener != null) {
                // When both listeners are set, both hear the same result, the verify listener
                // first.
                verifyListener.onVerified(ok);
            }
            if (resultListener != null) {
                resultListener.onGestureResult(ok);
            }
            return;
        }
        // In create mode a short pattern is shown red and reported without touching firstPattern,
        // so the same step is drawn again.
        if (!enough) {
            showError(true);
            if (gestureCallback != null) {
                gestureCallback.onReset();
            }
        } else if (firstPattern == null) {
            firstPattern = drawn;
            if (gestureCallback != null) {
                // The caller gets its own copy, so changing it cannot alter the stored first
                // pattern.
                gestureCallback.onPatternSet(new ArrayList<>(drawn));
            }
        } else {
            // List equality needs the same indices in the same order. firstPattern is kept after
            // either outcome, so later drawings are compared with it until setMode clears it.
            boolean same = drawn.equals(firstPattern);
            showError(!same);
            if (gestureCallback != null) {
                gestureCallback.onPatternResult(same, drawn);
            }
        }
    }

    private void showError(boolean wrong) {
        // Passing false only clears the flag; the dots keep their selected state rather than
        // returning to normal.
        error = wrong;
        if (wrong) {
            for (int index : pattern) {
                ((BaseLockView) getChildAt(index)).setState(BaseLockView.STATE_ERROR);
            }
        }
    }
}
