/*
 * Drives a GestureLockLayout with synthetic touch events under Robolectric and records every
 * callback as a string, so a test can compare the exact sequence. setUp fixes the dot count,
 * minimum length and size, then lays the layout out so each dot child has real bounds. draw turns
 * a list of child indices into a down, moves and an up at the dots' centres.
 */
package com.seltatro.gesture;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GestureLockLayoutTest {
    private GestureLockLayout layout;
    private final List<String> events = new ArrayList<>();

    /** Draws a pattern with one finger: down on the first dot, a move over each dot, up. */
    public static void draw(GestureLockLayout layout, int... dots) {
        // Every event shares one timestamp; the layout sees only actions and positions.
        long time = SystemClock.uptimeMillis();
        View first = layout.getChildAt(dots[0]);
        // The down lands on the first dot's centre, and the loop below then moves over that dot
        // again.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x(first), y(first), 0));
        View dot = first;
        // Every index gets a move, repeats included; dot keeps the last one so the up lands on it.
        for (int index : dots) {
            dot = layout.getChildAt(index);
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x(dot), y(dot), 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x(dot), y(dot), 0));
    }

    private static float x(View dot) {
        // Centre of the child's box in the layout's coordinates: left 0 and right 100 give 50.
        return (dot.getLeft() + dot.getRight()) / 2f;
    }

    private static float y(View dot) {
        return (dot.getTop() + dot.getBottom()) / 2f;
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        layout = new GestureLockLayout(context);
        // The screens set the dot factory before the dot count (lock screens) and after it (setting).
        layout.setLockView(() -> new QQLockView(context));
        layout.setDotCount(3);
        // With a minimum of 4, a pattern of four distinct dots is long enough to reach
        // onPatternSet.
        layout.setMinCount(4);
        // Measured at 300 by 400 but laid out at 300 by 300; the layout call places the dot
        // children.
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 300, 300);
        layout.setOnLockResetListener(new GestureCallback() {
            @Override
            public void onReset() {
                events.add("short");
            }

            @Override
            public void onPatternSet(List<Integer> pattern) {
                events.add("set " + pattern);
            }

            @Override
            public void onPatternResult(boolean pass, List<Integer> pattern) {
                events.add(pass + " " + pattern);
            }
        });
    }

    @Test
    public void eachDotIsTakenOnceInDrawingOrder() {
        // The first dot is visited twice and 3 is repeated. Only first visits count, leaving 0, 3,
        // 6, 7 in drawing order, which meets the minimum of 4.
        draw(layout, 0, 3, 3, 6, 7);
        assertEquals(Arrays.asList("set [0, 3, 6, 7]"), events);
    }
}
