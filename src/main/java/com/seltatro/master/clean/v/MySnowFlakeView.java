/*
 * Animates snowflake bitmaps falling down the screen. The constructor converts sizes from dp to
 * pixels, decodes one flake bitmap and puts the floor at 90% of the screen height. Attaching
 * starts a SnowFlakeWorker thread. The static helpers spawnFlake and moveFlakes change the shared
 * flake list, and onDraw paints a copy of it. Detaching calls release, which stops drawing,
 * recycles each flake bitmap and empties the list.
 */
package com.seltatro.master.clean.v;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.seltatro.master.clean.BitmapUtils;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.DensityUtils;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MySnowFlakeView extends View {
    /**
     * fallSpeed, flakeWidth and flakeHeight start in dp, and the constructor converts them to
     * pixels.
     */
    float fallSpeed = 3f;
    int flakeWidth = 36;
    int flakeHeight = 36;
    int screenWidth;
    float floorY;
    Bitmap flakeBitmap;
    /**
     * volatile covers only the reference; the list itself is synchronized, as the worker thread and
     * the UI thread both change it. Every loop over the list works on a copy.
     */
    volatile List<Snowflake> flakes = Collections.synchronizedList(new ArrayList<Snowflake>());
    AtomicBoolean released = new AtomicBoolean();
    private int screenHeight;
    /**
     * The class never clears this flag, so a view starts at most one worker even if it is attached
     * again.
     */
    private AtomicBoolean started = new AtomicBoolean();
    private Thread worker;

    // Lets every flake fall a bit; flakes past the floor start again at the top
    static void moveFlakes(MySnowFlakeView view) {
        for (Snowflake flake : new ArrayList<>(view.flakes)) {
            float y = flake.getY();
            // A flake at or below the floor wraps back to the top. Otherwise it falls fallSpeed
            // plus 0 to 4 extra pixels, so with fallSpeed 6 each step is 6 to 10 pixels.
            if (y >= view.floorY) {
                flake.setY(0.0F);
            } else {
                flake.setY(y + (view.fallSpeed + AppConfig.random.nextInt(5) * 1.0F));
            }
            // release may have removed the flake since the copy was taken.
            synchronized (view.flakes) {
                int index = view.flakes.indexOf(flake);
                if (index >= 0) {
                    view.flakes.set(index, flake);
                }
            }
        }
    }

    // Occasionally adds a new randomly scaled flake at a random x position
    static void spawnFlake(MySnowFlakeView view) {
        float scale = 0.3F;
        // Adds at most one flake per call, only while there are 50 or fewer, and only when
        // nextFloat is 0.6 or more.
        if (view.flakes.size() <= 50 && !(AppConfig.random.nextFloat() < 0.6F)) {
            float x = AppConfig.random.nextInt(view.screenWidth) * 1.0F;
            float nextFloat = AppConfig.random.nextFloat();
            // Draws below 0.3 keep the default, so the scale lies between 0.3 and just under 1. A
            // draw of 0.75 gives a flake three quarters of flakeWidth.
            if (!(nextFloat < 0.3F)) {
                scale = nextFloat;
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // Each flake gets its own scaled copy of flakeBitmap. createBitmap throws if
            // flakeBitmap is smaller than flakeWidth by flakeHeight.
            Bitmap bitmap = Bitmap.createBitmap(view.flakeBitmap, 0, 0, view.flakeWidth, view.flakeHeight, matrix,
                    true);
            Snowflake flake = new Snowflake(view, bitmap, x);
            view.flakes.add(flake);
        }
    }

    public MySnowFlakeView(Context context) {
        this(context, null);
    }

    public MySnowFlakeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySnowFlakeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        flakeWidth = DensityUtils.dpToPx(context, flakeWidth);
        flakeHeight = DensityUtils.dpToPx(context, flakeHeight);
        fallSpeed = Float.valueOf(DensityUtils.dpToPx(context, fallSpeed));
        flakeBitmap = BitmapUtils.decodeSampledResource(context, R.drawable.icon_snowflake, flakeWidth, flakeHeight);
        released.set(false);
        started.set(false);
        screenWidth = ScreenUtils.getWidth(context);
        screenHeight = ScreenUtils.getHeight(context);
        if (screenWidth == -1) {
            screenWidth = ScreenUtils.getScreenWidth(context);
        }
        if (screenHeight == -1) {
            screenHeight = ScreenUtils.getScreenHeight(context);
        }
        // Flakes wrap back to the top once their y reaches this line. For a screen height of 1920
        // it is at 1728.
        floorY = screenHeight * .9f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Copies the list first because another thread can add and move flakes while this one
        // draws.
        List<Snowflake> flakeRef = new ArrayList<>(flakes);
        // After release the bitmaps may be recycled, and drawing a recycled bitmap throws, so
        // nothing is drawn.
        if (!released.get() && !CollectionUtils.isEmpty(flakeRef)) {
            for (Snowflake flake : flakeRef) {
                canvas.drawBitmap(flake.getBitmap(), flake.getX(), flake.getY(), null);
            }
        }
    }

    public final void start() {
        if (!started.get()) {
            worker = new Thread(new SnowFlakeWorker(this));
            worker.start();
            started.set(true);
        }
    }

    public final void release() {
        // The flag is set before any bitmap is recycled, so onDraw stops using the bitmaps first.
        released.set(true);
        List<Snowflake> snowflakes = new ArrayList<>(flakes);
        if (!snowflakes.isEmpty()) {
            try {
                for (Snowflake s : snowflakes) {
                    Bitmap f = s.getBitmap();
                    if (f != null) {
                        f.recycle();
                    }
                    flakes.remove(s);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }
}
