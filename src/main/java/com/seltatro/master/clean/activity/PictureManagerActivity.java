/*
 * Runs a photo scanning screen: onCreate loads the photo paths grouped by groupPathsByDay, sends
 * message 0 to its handler at once when that map is empty, and otherwise starts a Timer that runs
 * PictureManagerTimerTask every 30 ms with a start time and two random durations. The handler is
 * built from PictureManagerHandler, which holds this activity. A screen-state receiver is
 * registered in onCreate and unregistered in onDestroy. The scan-line animation starts on the
 * first window focus. stopAll ends the animation, raises stopFlag and cancels the timer, and runs
 * on back and on destroy.
 */
package com.seltatro.master.clean.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.CleanDataRepository;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.PhotoItem;
import com.seltatro.master.clean.PhotoLoader;
import com.seltatro.master.clean.PhotoScanner;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SimilarPhotoScanner;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.TimerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class PictureManagerActivity extends AppCompatBaseActivity {
    SecurePrefs prefs;
    ArrayList<PhotoItem> items = new ArrayList<>();
    AtomicBoolean stopFlag; //子线程交互型数据类型，尤其是Boolean或int保证缓存一致性
    SimilarPhotoScanner similarScanner;
    /**
     * Holds the map returned by groupPathsByDay; volatile so that threads other than the main
     * thread see the latest reference.
     */
    volatile TreeMap<String, List<String>> pathGroups;
    Timer timer;
    Handler handler;
    private ImageView bgView;
    private ImageView scanLine;
    private ValueAnimator objectAnimator;
    private boolean animStarted;
    private TextView titleLabel;
    private PhotoLoader photoLoader;
    /**
     * Created during field initialisation with this activity, before onCreate wraps it in the
     * Handler.
     */
    private Handler.Callback callback = new PictureManagerHandler(this);
    private ScreenStateReceiver screenReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_manager);
        titleLabel = findViewById(R.id.activity_header_lable);
        Resources resources = getResources();
        titleLabel.setText(resources.getString(R.string.photo_manager));
        bgView = findViewById(R.id.pic_manager_ivbg);
        scanLine = findViewById(R.id.pic_manager_ivscanline);
        handler = new Handler(callback);
        photoLoader = new CleanDataRepository();
        prefs = SecurePrefs.init(this);
        similarScanner = new PhotoScanner();
        stopFlag = new AtomicBoolean(false);

        screenReceiver = new ScreenStateReceiver(this, (byte) 0);

        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenStateFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenReceiver, screenStateFilter);

        // The timer is created only when none exists yet, so the scan is scheduled at most once
        // per instance.
        if (timer == null) {
            pathGroups = photoLoader.groupPathsByDay(this);

            // With nothing to scan, message 0 goes straight to the handler and no timer is
            // started.
            if (CollectionUtils.isEmpty(pathGroups)) {
                handler.sendEmptyMessage(0);
            } else {
                timer = new Timer();
                long currentTimeMillis = System.currentTimeMillis();
                // nextInt(4) gives 0..3, so timeoutSeconds is 7..10 s and processTimeoutSeconds is
                // 1..3 s. For example, 9 becomes 9000 ms; the l suffix keeps the product a long.
                int timeoutSeconds = AppConfig.random.nextInt(4) + 7;
                int processTimeoutSeconds = AppConfig.random.nextInt(3) + 1;
                // An initial delay of 0 and a period of 30 ms make the task run at once and then
                // roughly 33 times a second, until stopAll cancels the timer.
                timer.schedule(new PictureManagerTimerTask(this, currentTimeMillis, timeoutSeconds * 1000l, processTimeoutSeconds * 1000l), 0, 30);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // stopAll runs first so that the timer and the animation stop before pending handler
        // messages are dropped.
        stopAll();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The receiver is unregistered only when it exists, matching the registration in onCreate.
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so super never sees it and the work is stopped before
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopAll();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        stopAll();
        finish();
        super.onBackPressed();
    }

    /**
     * Each step checks its own state, so calling this from both the back handling and onDestroy is
     * harmless.
     */
    private void stopAll() {
        if (objectAnimator != null) {
            if (objectAnimator.isRunning()) {
                objectAnimator.end();
            }
        }
        // The flag only goes from false to true here; it is never cleared in this class.
        if (stopFlag != null && !stopFlag.get()) {
            stopFlag.set(true);
        }

        TimerUtils.cancel(timer);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // animStarted limits this to the first focus gain, after layout, when the measured height
        // and top are known; later focus changes reuse the running animator.
        if (hasFocus && !animStarted) {
            int measuredHeight = bgView.getMeasuredHeight();
            int top = scanLine.getTop();
            // The line moves from the background's bottom edge up to its own top. With REVERSE and
            // INFINITE repeats it sweeps back and forth, 1.3 s each way, until stopAll ends it.
            objectAnimator = ObjectAnimator.ofFloat(scanLine, AppConfig.SCAN_PROPERTY, measuredHeight, top);
            objectAnimator.setDuration(1300L);
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
            objectAnimator.start();
            animStarted = true;
        }
    }
}
