/*
 * Runs the battery saver screen, with BatterySaverScanTask and BatterySaverKillTask on their own
 * threads and a UI-thread Handler whose BatterySaverMessageHandler callback steps through numbered
 * messages. The static helpers take the activity as an argument and share its fields, so progress,
 * killStep, iconClip and batteryLevelClip carry state from one handler round to the next. Each
 * round starts in scheduleNextRound, which resets progress. advanceProgress then raises progress
 * by 1000 and sends message 5 again after 100 ms, and sendFinalMessage picks message 4 or 6 by
 * whether progress has passed 10000. At the end, openDoneActivity hands savedAmount to
 * BatterySavingDoneActivity, and onDestroy stops both threads and clears pending messages.
 */
package com.seltatro.master.clean.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatro.master.clean.BatterySaverAdapter;
import com.seltatro.master.clean.Cleaner;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.ProcessCleaner;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.ThreadUtils;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.PackageFilter;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class BatterySaverActivity extends AppCompatBaseActivity {
    TextView stateText;
    TextView nameText;
    Button saveButton;
    GridView appGrid;
    ImageView backgroundImage;
    ImageView scanLine;
    ImageView topClipImage;
    LinearLayout resultLayout;
    ConstraintLayout resultContainer;
    ConstraintLayout hibernateLayout;
    private ImageView batteryPic;
    /**
     * Clips the current app's icon from the top. killNextApp replaces it with a new ClipDrawable
     * for each app, so it is null until the first app is shown.
     */
    ClipDrawable iconClip;
    /**
     * Taken from bottomClipView's drawable in onCreate. Its level falls as progress rises, always
     * 10000 minus progress.
     */
    ClipDrawable batteryLevelClip;
    private ImageView bottomClipView;
    Cleaner cleaner;
    BatterySaverAdapter appGridAdapter;
    ActivityManager activityManager;
    ValueAnimator rotateAnimator;
    Handler uiHandler;
    List<AppRecord> appList;
    /**
     * Apps chosen for saving. An empty list makes scheduleNextRound send message 8 instead of
     * starting a round.
     */
    List<AppRecord> checkedApps;
    Drawable activeBackground;
    Drawable disabledBackground;
    Drawable defaultIcon;
    /**
     * Kept so onDestroy can stop it through ThreadUtils.stopThread. It stays null until
     * startKillThread runs.
     */
    Thread killThread;
    private Thread scanThread;
    /**
     * Declared volatile, so a write made on one thread is seen by reads on another without
     * locking.
     */
    volatile int stage = 1;
    /**
     * Counts the rounds that scheduleNextRound schedules. It sets each round's delay and, once it
     * is past 2, ends the rounds with message 9.
     */
    int killStep;
    /**
     * Reset to 0 at the start of each round and raised by 1000 on each advanceProgress call.
     * ClipDrawable levels run from 0 to 10000, so ten calls fill a round.
     */
    int progress;
    /**
     * Sent to BatterySavingDoneActivity as EXTRA_COUNT.
     */
    int savedAmount;
    /**
     * Set by both back-key paths and by onDestroy. Being atomic, its value is visible across
     * threads.
     */
    AtomicBoolean destroyed = new AtomicBoolean(false);
    private String noSelectedText;
    /**
     * Handles every message sent to uiHandler. It exists as a field initialiser before onCreate
     * builds uiHandler from it.
     */
    private Handler.Callback handlerCallback = new BatterySaverMessageHandler(this);

    /**
     * With no checked apps this sends message 8. Otherwise it resets progress and the battery
     * clip, then sends message 7 after 100, 70 and 40 ms for killStep 0, 1 and 2. Once
     * killStep passes 2 it sends message 9 instead, so there are at most three delayed sends.
     */
    static void scheduleNextRound(BatterySaverActivity activity) {
        long delay = 1L;
        if (CollectionUtils.isEmpty(activity.checkedApps)) {
            activity.uiHandler.sendEmptyMessage(8);
        } else {
            activity.progress = 0;
            // Level 0 shows none of the clipped battery drawable until advanceProgress sets it
            // again.
            activity.batteryLevelClip.setLevel(0);
            // Each step shortens the delay, but never below 1 ms
            long candidate = 100 - activity.killStep * 30;
            if (candidate >= 1L) {
                delay = candidate;
            }
            if (activity.killStep > 2) {
                activity.uiHandler.sendEmptyMessage(9);
            } else {
                activity.uiHandler.sendEmptyMessageDelayed(7, delay);
                // killStep rises only when message 7 is sent, so with checked apps present,
                // message 9 goes out on the fourth call.
                activity.killStep++;
            }
        }
    }

    static void startKillThread(BatterySaverActivity activity, List<AppRecord> list) {
        // The thread is stored so onDestroy can stop it.
        activity.killThread = new Thread(new BatterySaverKillTask(activity, list));
        activity.killThread.start();
    }

    static void showResultLayout(BatterySaverActivity activity) {
        // Giving an explicit start value of 0 sets the alpha to 0 when the animator starts, so the
        // layout fades in from invisible over 800 ms.
        ValueAnimator animator = ObjectAnimator.ofFloat(activity.resultLayout, IntentKeys.PROPERTY_ALPHA,
                new float[]{0.0F, 1.0F});
        animator.setDuration(800L);
        animator.start();
    }

    static void hideScanViews(BatterySaverActivity activity) {
        ObjectAnimator scanLineAnimator = ObjectAnimator.ofFloat(activity.scanLine, IntentKeys.PROPERTY_ALPHA,
                new float[]{1.0F, 0.0F});
        ObjectAnimator backgroundAnimator = ObjectAnimator.ofFloat(activity.backgroundImage, IntentKeys.PROPERTY_ALPHA,
                new float[]{1.0F, 0.0F});
        ObjectAnimator stateAnimator = ObjectAnimator.ofFloat(activity.stateText, IntentKeys.PROPERTY_ALPHA,
                new float[]{1.0F, 0.0F});
        AnimatorSet set = new AnimatorSet();
        // The set's 600 ms duration applies to all three fades, which run together from opaque to
        // transparent.
        set.setDuration(600L);
        set.playTogether(scanLineAnimator, backgroundAnimator, stateAnimator);
        set.start();
    }

    static void openDoneActivity(BatterySaverActivity activity) {
        Intent intent = new Intent(activity, BatterySavingDoneActivity.class);
        // savedAmount is read at this moment. finish() then removes this screen, so going back
        // from the done screen does not return here.
        intent.putExtra(IntentKeys.EXTRA_COUNT, activity.savedAmount);
        activity.startActivity(intent);
        activity.finish();
    }

    static void advanceProgress(BatterySaverActivity activity) {
        // Example: from progress 2000, one call gives 3000, sets the battery clip to 7000 and the
        // icon clip to 3000, then sends message 5 after 100 ms.
        activity.progress += 1000;
        int level = activity.progress;
        if (activity.batteryLevelClip != null) {
            activity.batteryLevelClip.setLevel(10000 - level);
        }
        if (activity.iconClip != null) {
            activity.iconClip.setLevel(level);
        }
        if (activity.uiHandler != null) {
            activity.uiHandler.sendEmptyMessageDelayed(5, 100L);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_saver);
        Resources resources = this.getResources();
        setHeaderTitle(resources.getString(R.string.batter_saver));
        backgroundImage = findViewById(R.id.battery_saver_ivbg);
        scanLine = findViewById(R.id.battery_saver_ivscanningline);
        stateText = findViewById(R.id.battery_saver_tvstate);
        appGrid = findViewById(R.id.battery_saver_gridview);
        saveButton = findViewById(R.id.battery_saver_saving);
        resultLayout = findViewById(R.id.battery_saver_linsresult);
        cleaner = new ProcessCleaner();
        uiHandler = new Handler(this.handlerCallback);
        noSelectedText = resources.getString(R.string.battery_no_selected);
        activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        batteryPic = findViewById(R.id.battery_saver_ivbattypic);
        resultContainer = findViewById(R.id.battery_saver_consres);
        hibernateLayout = findViewById(R.id.battery_saver_conshib);
        bottomClipView = findViewById(R.id.battery_saver_ivbottomclip);
        topClipImage = findViewById(R.id.battery_saver_ivtopclip);
        nameText = findViewById(R.id.battery_saver_tvname);
        // The layout's drawable must be a ClipDrawable, or this cast throws ClassCastException.
        batteryLevelClip = (ClipDrawable) bottomClipView.getDrawable();
        disabledBackground = resources.getDrawable(R.drawable.unclick_1_normal);
        activeBackground = resources.getDrawable(R.drawable.cleanup_selector);
        defaultIcon = resources.getDrawable(R.drawable.ic_launcher);

        // The rotation repeats until it is ended in onDestroy.
        rotateAnimator = ObjectAnimator.ofFloat(scanLine, IntentKeys.PROPERTY_ROTATION, 0, 360);
        // One full turn takes 5000 ms. The linear interpolator keeps the speed steady across each
        // repeat.
        rotateAnimator.setDuration(5000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
        // Started after uiHandler and the views are assigned. The Thread is kept so onDestroy can
        // stop it.
        this.scanThread = new Thread(new BatterySaverScanTask(this));
        scanThread.start();
        saveButton.setOnClickListener(new BatterySaverSaveClickListener(this));
    }

    final void sendFinalMessage() {
        // At progress 10000, reached after ten advanceProgress calls, this still sends 4. Only
        // 11000 or more sends 6.
        if (progress <= 10000){
            uiHandler.sendEmptyMessage(4);
        }else {
            uiHandler.sendEmptyMessage(6);
        }
    }

    @Override
    public void onBackPressed() {
        this.destroyed.set(true);
        this.finish();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.destroyed.set(true);
            // Returning true consumes the back key, so on this path the flag is set and the
            // activity finishes without going through onBackPressed.
            this.finish();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        destroyed.set(true);
        // Plain Java threads are not tied to the activity lifecycle and would keep running after
        // it, so both are stopped here.
        ThreadUtils.stopThread(killThread);
        ThreadUtils.stopThread(scanThread);
        if (rotateAnimator != null) {
            // With an infinite repeat count the rotation never ends on its own.
            rotateAnimator.end();
        }
        if (uiHandler != null) {
            // A null token removes all pending callbacks and messages, including the delayed 5 and
            // 7, so none reach the callback after destruction.
            uiHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    static void updateSaveButton(BatterySaverActivity activity, List<AppRecord> list) {
        // Clickability and background change together, so the button never looks active while it
        // ignores clicks.
        if (CollectionUtils.isEmpty(list)) {
            activity.saveButton.setClickable(false);
            activity.saveButton.setBackgroundDrawable(activity.disabledBackground);
        } else {
            activity.saveButton.setClickable(true);
            activity.saveButton.setBackgroundDrawable(activity.activeBackground);
        }
    }

    static void killNextApp(BatterySaverActivity activity, List<AppRecord> list) {
        if (CollectionUtils.isEmpty(list)) {
            activity.uiHandler.sendEmptyMessage(8);
        } else {
            // Removes the head of the caller's list, so each call consumes one entry. Once the
            // list is drained, the next call sends message 8.
            AppRecord info = list.remove(0);
            if (info != null) {
                String packageName = info.getPackageName();
                // Whitelisted packages are left running, as in the bulk kill (message 2).
                if (!PackageFilter.isEmpty(packageName) && !PackageFilter.isWhitelisted(packageName)) {
                    try {
                        // Any exception thrown here is printed and ignored, so the grid and the
                        // name still update for this app.
                        activity.activityManager.killBackgroundProcesses(packageName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The entry leaves the grid whether or not the kill ran, as long as appList holds
                // it.
                if (activity.appList.contains(info)) {
                    activity.appList.remove(info);
                    if (activity.appGridAdapter != null) {
                        activity.appGridAdapter.updateItems(activity.appList);
                    }
                }
                String appName = info.getLabel();
                // An empty label leaves the previous app's name on screen.
                if (!PackageFilter.isEmpty(appName)) {
                    activity.nameText.setText(appName);
                }
                Bitmap icon = info.getIcon();
                Drawable fallback = activity.defaultIcon;
                Drawable iconDrawable = icon != null ? new BitmapDrawable(icon) : fallback;
                // Level 0 hides the icon until advanceProgress raises it.
                activity.iconClip = new ClipDrawable(iconDrawable, Gravity.TOP, ClipDrawable.VERTICAL);
                activity.topClipImage.setImageDrawable(activity.iconClip);
                activity.iconClip.setLevel(0);
                // The new app's icon is at level 0 here. sendFinalMessage then picks message 4 or
                // 6 from the current progress.
                activity.sendFinalMessage();
            }
        }
    }
}
