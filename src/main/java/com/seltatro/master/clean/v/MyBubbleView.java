/*
 * Draws translucent white circles that crawl from the screen edges to its center. The constructor
 * reads the screen size once into static fields that every instance shares. Attaching to a window
 * starts a java.util.Timer that runs a BubbleTask for this view every 30 ms on the timer's own
 * thread. Detaching or destroy cancels that timer and sets the paused flag. The static helpers
 * spawnBubble and moveBubbles change the bubble list, and onDraw paints a copy of it.
 */
package com.seltatro.master.clean.v;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.seltatro.master.clean.Bubble;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.ScreenUtils;
import com.seltatro.master.clean.TimerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class MyBubbleView extends View {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Random random = new Random();
    /**
     * Static, so each constructor overwrites the values for every instance with its own screen
     * size.
     */
    static int centerX, centerY, viewWidth, viewHeight;
    AtomicBoolean paused = new AtomicBoolean(false);
    List<Bubble> bubbles = new ArrayList<>();
    private Timer timer;
    private Paint paint;
    private BubbleConfig config;

    // Moves every bubble one step towards the center; bubbles that reached it are removed
    static void moveBubbles(MyBubbleView view) {
        if (!CollectionUtils.isEmpty(view.bubbles)) {
            // Loops over a copy, so removing a finished bubble inside the loop doesn't break the
            // iteration.
            for (Bubble bubble : new ArrayList<>(view.bubbles)) {
                float x = bubble.getX();
                float y = bubble.getY();
                // Exact float equality works because the clamp below sets a coordinate to the
                // center value itself. A bubble is removed on the pass after both coordinates have
                // been snapped.
                if (x == centerX && y == centerY) {
                    view.bubbles.remove(bubble);
                    continue;
                }
                float dirX;
                if (x > centerX) {
                    dirX = -1.0F;
                } else {
                    dirX = 1.0F;
                }
                float dirY;
                if (y > centerY) {
                    dirY = -1.0F;
                } else {
                    dirY = 1.0F;
                }
                float nextX = x + BubbleConfig.stepX * dirX;
                float nextY = y + BubbleConfig.stepY * dirY;
                // Snaps to the center when the step would reach or cross it, so bubbles never
                // overshoot. With a step of 5 and centerX 540, x 538 moves right to 543, which is
                // past 540, so x becomes 540.
                float newX = nextX >= centerX && dirX == 1.0F || nextX <= centerX && dirX == -1.0F ? centerX : nextX;
                float newY = nextY >= centerY && dirY == 1.0F || nextY <= centerY && dirY == -1.0F ? centerY : nextY;
                bubble.setX(newX);
                bubble.setY(newY);
                int index = view.bubbles.indexOf(bubble);
                view.bubbles.set(index, bubble);
            }
        }
    }

    // Occasionally adds a new bubble on one of the screen edges
    static void spawnBubble(MyBubbleView view) {
        int y = 0;
        // Adds at most one bubble per call, only while there are 30 or fewer, and only when
        // nextFloat is 0.6 or more, which is about 40% of calls.
        if (view.bubbles.size() <= 30 && !(random.nextFloat() < 0.6F)) {
            Bubble bubble = new Bubble();
            // The radius is a whole number from minRadius up to, but not including, maxRadius.
            // Random.nextInt throws on a bound of zero or less, here and for viewWidth and
            // viewHeight below.
            bubble.setRadius((float) (random.nextInt(BubbleConfig.maxRadius
                    - BubbleConfig.minRadius) + BubbleConfig.minRadius));
            int x = random.nextInt(viewWidth);
            int randomY = random.nextInt(viewHeight);
            if (x != 0 && randomY != 0) {
                // The larger random value picks the edge. On a 1080 by 1920 screen, x 700 and
                // randomY 300 puts the bubble at x 700 on the top or bottom edge. x 200 and
                // randomY 900 puts it at y 900 on the left or right edge.
                if (x > randomY) {
                    if (random.nextInt(2) != 0) {
                        y = viewHeight;
                    }
                } else if (random.nextInt(2) == 0) {
                    x = 0;
                    y = randomY;
                } else {
                    x = viewWidth;
                    y = randomY;
                }
            } else {
                // When either value is zero, the point already lies on the left or top edge.
                y = randomY;
            }
            bubble.setX((float) x);
            bubble.setY((float) y);
            view.bubbles.add(bubble);
        }
    }

    public MyBubbleView(Context context) {
        this(context, null);
    }

    public MyBubbleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyBubbleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.config = BubbleConfig.load(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setAlpha(80);
        viewWidth = ScreenUtils.getWidth(context);
        viewHeight = ScreenUtils.getHeight(context);
        // -1 is treated as no value, and the display metrics supply it instead.
        if (viewWidth == -1) {
            viewWidth = ScreenUtils.getScreenWidth(context);
        }
        if (viewHeight == -1) {
            viewHeight = ScreenUtils.getScreenHeight(context);
        }
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!CollectionUtils.isEmpty(bubbles)) {
            // Draws from a copy of the list because the timer thread changes it between frames.
            // Null entries are skipped.
            for (Bubble b : new ArrayList<>(bubbles)) {
                if (b != null) {
                    canvas.drawCircle(b.getX(), b.getY(), b.getRadius(), paint);
                }
            }
        }
    }

    public final void pause() {
        this.paused.set(true);
    }

    public final void resume() {
        this.paused.set(false);
    }

    public final void destroy() {
        pause();
        TimerUtils.cancel(timer);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        timer = new Timer();
        // Starts at once and repeats every 30 ms, about 33 ticks a second. Each attach makes a
        // fresh Timer, because a cancelled Timer can't be scheduled again.
        timer.schedule(new BubbleTask(this), 0, 30);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching pauses and cancels the timer; attaching again starts a new one.
        pause();
        TimerUtils.cancel(timer);
    }
}
