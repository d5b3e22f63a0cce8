/*
 * Guards a target app behind a pattern check. The screen shows that app's icon and label, checks
 * drawn patterns against a stored encrypted answer, and locks input for 30 seconds after five
 * failed attempts. The failure count and the lock start time live in SecurePrefs, so a lockout
 * survives closing and reopening the screen. onCreate restores any lockout and registers
 * LockedVerifyListener for attempts, and LockedCountdownTask is scheduled every second while
 * locked. onDestroy stops the timer and handler and clears the count unless a lockout is active.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatro.gesture.GestureLockLayout;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.AppInfoUtils;
import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.CryptoUtil;
import com.seltatro.master.clean.LockUtils;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.StringUtils;
import com.seltatro.master.clean.StatsEventFactory;
import com.seltatro.master.clean.TimerUtils;
import com.seltatro.master.clean.ViewUtils;

import java.util.Timer;

public class LockedActivity extends AppCompatBaseActivity {
    /**
     * Preference keys for the stored failure count and the lock start time in milliseconds, built
     * from byte literals.
     */
    public static final String KEY_FAILED_ATTEMPTS = new String(new byte[]{101, 116, 105, 75, 101});
    public static final String KEY_LOCK_TIME = new String(new byte[]{98, 105, 100, 121, 100});
    TextView hintView;
    String unlockSuccessText;
    GestureLockLayout gestureLayout;
    /**
     * Created as a field so that it already exists when onCreate builds the handler around it.
     */
    private Handler.Callback handlerCallback = new LockedHandlerCallback(this);
    Handler handler;
    String targetKey;
    TextView tryTimesView;
    LinearLayout tryTimesLayout;
    ConstraintLayout lockoutPanel;
    TextView countdownView;
    Timer countdownTimer;
    private String maxTimesText;
    private ImageView iconView;
    private TextView nameView;
    SecurePrefs prefs;

    /**
     * Posts a LockedRefreshRunnable after 200 ms; onDestroy removes it if it is still pending.
     */
    static void postRefresh(LockedActivity activity) {
        activity.handler.postDelayed(new LockedRefreshRunnable(activity), 200L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_lock);
        iconView = findViewById(R.id.gesture_lock_ivicon);
        nameView = findViewById(R.id.gesture_lock_tvname);

        gestureLayout = findViewById(R.id.l_lock_view);
        gestureLayout.setLockView(new LockedGestureViewFactory(this));
        hintView = findViewById(R.id.tv_hint);
        gestureLayout.setMode(GestureLockLayout.MODE_VERIFY);
        gestureLayout.setDotCount(3);
        // Five tries here matches the threshold of five in isTooManyAttempts.
        gestureLayout.setTryTimes(5);
        gestureLayout.setMinCount(4);

        prefs = SecurePrefs.init(this);
        // Verify mode compares drawn patterns with this answer, which is read from the preference
        // and decrypted with AppConfig.ANSWER_KEY.
        String decrypted = CryptoUtil.decrypt(SecurePrefs.getString(AppConfig.PREF_GESTURE_ANSWER), AppConfig.ANSWER_KEY);
        gestureLayout.setAnswer(decrypted);

        tryTimesLayout = findViewById(R.id.gesture_lock_lin);

        tryTimesView = findViewById(R.id.gesture_lock_tvtimes);
        lockoutPanel = findViewById(R.id.gesture_lock_conslocked);
        countdownView = findViewById(R.id.gesture_lock_tvdate);

        Resources resources = getResources();
        maxTimesText = resources.getString(R.string.out_maxtimes_unlock);
        unlockSuccessText = resources.getString(R.string.unlock_suc);
        handler = new Handler(handlerCallback);

        Intent intent = getIntent();
        if (intent != null) {
            targetKey = intent.getStringExtra(AppConfig.EXTRA_TARGET_KEY);
        }

        // The header is filled only when a target key was passed. A missing record hides both the
        // icon and the name, while a null icon or empty label leaves that view as the layout set
        // it. Any exception is printed and the screen carries on without the header.
        if (!StringUtils.isEmpty(targetKey)) {
            try {
                AppRecord appInfo = AppInfoUtils.getInstalledAppRecord(this, targetKey);
                if (appInfo != null) {
                    Bitmap icon = appInfo.getIcon();
                    if (icon != null) {
                        ViewUtils.show(iconView);
                        iconView.setImageBitmap(icon);
                    }
                    String appName = appInfo.getLabel();
                    if (!StringUtils.isEmpty(appName)) {
                        ViewUtils.show(nameView);
                        nameView.setText(appName);
                    }
                } else {
                    ViewUtils.hide(iconView);
                    ViewUtils.hide(nameView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Restores a lockout from stored state. With five or more failures and time still left,
        // touch is disabled and the countdown panel replaces the hint and the try counter. Once
        // the 30 seconds have passed, the count is cleared and input opens again.
        if (isTooManyAttempts()) {
            int remainingSeconds = remainingLockSeconds();
            if (remainingSeconds != -1) {
                gestureLayout.setTouchable(false);
                ViewUtils.hide(hintView);
                ViewUtils.hide(tryTimesLayout);
                ViewUtils.show(lockoutPanel);
                startCountdown();
            } else {
                resetLockState();
            }
        }

        gestureLayout.setOnLockVerifyListener(new LockedVerifyListener(this));
        StatsEventFactory.createEvent(this).load(AppConfig.KEY_LOCKED_SCREEN).start();
    }

    /**
     * Undoes the lockout layout by re-enabling touch, zeroing the stored count and showing only
     * the normal hint.
     */
    final void resetLockState() {
        gestureLayout.setTouchable(true);
        SecurePrefs.putInt(KEY_FAILED_ATTEMPTS, 0, new String[0]);
        ViewUtils.hide(tryTimesLayout);
        ViewUtils.hide(lockoutPanel);
        ViewUtils.show(hintView);
    }

    private static boolean isTooManyAttempts() {
        return SecurePrefs.getInt(KEY_FAILED_ATTEMPTS) >= 5;
    }

    // Seconds left of the 30 second lockout, or -1 once it has passed
    static int remainingLockSeconds() {
        long lockTime = SecurePrefs.getLong(KEY_LOCK_TIME);
        long elapsed = System.currentTimeMillis() - lockTime;
        // The int cast applies before the division. For example, with the lock set 12,500 ms ago,
        // 12,500 / 1000 = 12 and 30 - 12 = 18 seconds remain, and from 30,000 ms on the result is
        // -1.
        return elapsed < 30000L ? 30 - (int) elapsed / 1000 : -1;
    }

    final void startCountdown() {
        // Cancels any earlier timer first so only one countdown ticks; the new task runs at once
        // and then every 1000 ms.
        TimerUtils.cancel(countdownTimer);
        countdownTimer = new Timer();
        countdownTimer.schedule(new LockedCountdownTask(this), 0L, 1000L);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Back is consumed after LockUtils.handleBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Passes Back to LockUtils.handleBack and returns true, so the default key handling
            // does not run.
            LockUtils.handleBack(this);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        LockUtils.handleBack(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        resetFailedAttempts();
        // Stops the countdown and pending handler messages so no tick or refresh reaches a
        // destroyed activity.
        TimerUtils.cancel(countdownTimer);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    final void resetFailedAttempts() {
        // Initialises SecurePrefs here if onCreate had not yet done so, before the static reads
        // below.
        if (prefs == null) {
            prefs = SecurePrefs.init(this);
        }
        // During a lockout the count and lock time are left alone, so the next launch resumes the
        // countdown. Otherwise the count is zeroed and the lock time is stamped with the current
        // time.
        if (!isTooManyAttempts()) {
            SecurePrefs.putInt(KEY_FAILED_ATTEMPTS, 0, new String[0]);
            SecurePrefs.putLong(KEY_LOCK_TIME, System.currentTimeMillis(), new String[0]);
        }
    }
}
