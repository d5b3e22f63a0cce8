/*
 * Runs the same photo scanning screen as a Handler.Callback. Photos load in a
 * PictureManagerLoadTask that starts in onCreate, and message 3 is queued for 5 to 8 s later. When
 * message 3 arrives the load is cancelled and a PictureManagerRunnable is posted 100 ms after.
 * Message 1 adds a PhotoItem to items once. Messages 0 and 2 open PicManagerDetailActivity with
 * pathGroups and items. Messages 9 and 10 set and clear stopFlag. Back and destroy cancel the load
 * and end the animation.
 */
package com.seltatro.master.clean.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.CleanDataRepository;
import com.seltatro.master.clean.PhotoItem;
import com.seltatro.master.clean.PhotoLoader;
import com.seltatro.master.clean.PhotoScanner;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SimilarPhotoScanner;
import com.seltatro.master.clean.SecurePrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class PictureManagerNewActivity extends AppCompatBaseActivity implements Handler.Callback {
    private SecurePrefs prefs;
    ArrayList<PhotoItem> items = new ArrayList<>();
    private SimilarPhotoScanner similarScanner;
    /**
     * Passed to PicManagerDetailActivity; volatile so that a reference written off the main thread
     * is seen when the message arrives.
     */
    volatile TreeMap<String, List<String>> pathGroups;
    Handler handler;
    AtomicBoolean stopFlag; //子线程交互型数据类型，尤其是Boolean或int保证缓存一致性

    private ImageView bgView;
    private ImageView scanLine;
    private ValueAnimator objectAnimator;
    private boolean animStarted;
    private TextView titleLabel;
    private PhotoLoader photoLoader;

    /**
     * Set to null once cancelled, so later cancelLoad calls skip it.
     */
    private PictureManagerLoadTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_manager);
        titleLabel = findViewById(R.id.activity_header_lable);
        Resources resources = getResources();
        titleLabel.setText(resources.getString(R.string.photo_manager));
        bgView = findViewById(R.id.pic_manager_ivbg);
        scanLine = findViewById(R.id.pic_manager_ivscanline);
        // The activity is its own callback, so every message sent through this handler lands in
        // handleMessage.
        handler = new Handler(this);
        photoLoader = new CleanDataRepository();
        prefs = SecurePrefs.init(this);
        similarScanner = new PhotoScanner();
        stopFlag = new AtomicBoolean(false);
        loadTask = new PictureManagerLoadTask(this, (byte) 0);
        loadTask.execute();

        // nextInt(4) gives 0..3, so delay is 5..8 s. For example, 2 gives 7, sent as 7000 ms.
        int delay = AppConfig.random.nextInt(4) + 5;
        handler.sendEmptyMessageDelayed(3, delay * 1000l);
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case 0:
                PicManagerDetailActivity.start(this, pathGroups, items);
                break;
            case 1:
                PhotoItem photoItem = (PhotoItem) msg.obj;
                // contains compares with equals, so an item sent twice is kept once.
                if (!items.contains(photoItem)) {
                    items.add(photoItem);
                }
                break;
            case 2:
                PicManagerDetailActivity.start(this, pathGroups, items);
                break;
            case 3:
                // stop loading first, then continue shortly afterwards
                cancelLoad();
                // The runnable runs 100 ms after the cancel, on the same handler, so onDestroy's
                // removeCallbacksAndMessages also drops it.
                handler.postDelayed(new PictureManagerRunnable(this), 100);
                break;
            case 9:
                if (stopFlag != null) stopFlag.set(true);
                break;
            case 10:
                if (stopFlag != null) stopFlag.set(false);
                break;
        }
        return false;
    }

    /**
     * The flag is raised before the task is cancelled. Passing true to cancel interrupts the
     * task's thread if it is running.
     */
    private void cancelLoad() {
        if (stopFlag != null) {
            stopFlag.set(true);
        }
        // A task that is already cancelled is left alone and stays referenced.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * Used by every exit path, so leaving the screen always cancels the load as well as the
     * animation.
     */
    private void stopAnimations() {
        cancelLoad();
        if (objectAnimator != null && objectAnimator.isRunning()) {
            objectAnimator.end();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !animStarted) {
            int measuredHeight = bgView.getMeasuredHeight();
            int top = scanLine.getTop();
            // The animation moves from the background's measured height up to the line's top, 1.3
            // s each way, reversing forever. animStarted keeps it to the first focus gain.
            objectAnimator = ObjectAnimator.ofFloat(scanLine, AppConfig.SCAN_PROPERTY, measuredHeight, top);
            objectAnimator.setDuration(1300L);
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
            objectAnimator.start();
            animStarted = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed after stopping work, so super never handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopAnimations();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        stopAnimations();
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the load first keeps the task from posting new work after pending messages
        // and callbacks are cleared.
        stopAnimations();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
