/*
 * Shows a list of running apps and then animates their release. On create, the activity builds the
 * list and fills a header: below Android O it shows the total size of the apps and the device
 * memory, and from O on it shows an app count and a percentage of installed apps. Separate
 * listener, task and handler classes receive the activity and drive the flow through its static
 * helpers. A count-down thread lowers the displayed total, updateProgress redraws it,
 * animateListExit slides rows out, and showBoostResult swaps in the finished panel. onDestroy
 * stops that thread and drains the handler.
 */
package com.seltatro.master.clean.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.content.res.Resources;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seltatro.master.clean.ActivityNavigator;
import com.seltatro.master.clean.AdConfig;
import com.seltatro.master.clean.AnimationStopper;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.AppInfoUtils;
import com.seltatro.master.clean.AppInitializer;
import com.seltatro.master.clean.BoosterItemAdapter;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.LockUtils;
import com.seltatro.master.clean.ProcessCleaner;
import com.seltatro.master.clean.ProcessScanner;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SdkVersions;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.SizeFormatter;
import com.seltatro.master.clean.StringUtils;
import com.seltatro.master.clean.TaskLauncher;
import com.seltatro.master.clean.ThreadUtils;
import com.seltatro.master.clean.StatsEventFactory;
import com.seltatro.master.clean.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机助手页面
 */
public class PBDetailActivity extends AppCompatBaseActivity {

    /**
     * Number of apps in the list, updated after each trimming or filtering step in onCreate.
     */
    private int itemCount;
    /**
     * Suffix appended to the released count on Android O and later.
     */
    String appSuffix;
    /**
     * Installed-app count, set only on Android O and later; 0 otherwise, which keeps the trimming
     * branch in onCreate from running.
     */
    int totalApps;
    /**
     * Set only when no memory total could be found, then prefixed to the formatted total size.
     */
    private String unitPrefix;
    private String adId;
    /**
     * Below Android O this is the sum of app sizes; from O on it is the number of listed apps.
     */
    long totalSize;
    // Written by the count-down thread, read by the handler on the main thread.
    volatile long displayedTotal;

    List<AppRecord> apps;
    Thread countdownThread;
    private TextView totalMemoryView;
    private TextView appsCountView;
    private TextView middleView;
    ListView listView;
    private BoosterItemAdapter adapter;

    TextView sizeView;
    private TextView unitView;
    TextView totalView;
    TextView releaseSizeView;
    LinearLayout resultLayout;
    LinearLayout doneLayout;
    private Button boostButton;
    private ImageView backView;
    private LinearLayout lockerLayout;
    private ConstraintLayout appLockButton;

    TaskLauncher taskLauncher;

    Animation listExitAnimation;
    /**
     * Field initialisers run before onCreate, so this callback already exists when the handler is
     * built from it.
     */
    private Handler.Callback handlerCallback = new PBDetailHandler(this);
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pbdetail);

        backView = findViewById(R.id.pbdetail_back);
        sizeView = findViewById(R.id.pbdetail_size);
        unitView = findViewById(R.id.pbdetail_unit);
        totalView = findViewById(R.id.pbdetail_total);
        middleView = findViewById(R.id.pbdetail_middle);
        totalMemoryView = findViewById(R.id.pbdetail_totalmemory);
        appsCountView = findViewById(R.id.pbdetail_apps);
        listView = findViewById(R.id.phone_booster_listview);
        boostButton = findViewById(R.id.phone_booster_boost);
        handler = new Handler(handlerCallback);

        // Below O, the memory total is read from preferences. When the read gives 0, the memory is
        // scanned and the result is stored, so later launches skip the scan.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AppInitializer.init();
            SecurePrefs.init(this);
            long memory = SecurePrefs.getLong(AppConfig.KEY_TOTAL_MEMORY);
            if (memory == 0) {
                ProcessScanner scanner = new ProcessScanner();
                memory = scanner.scanMemory();
                SecurePrefs.putLong(AppConfig.KEY_TOTAL_MEMORY, memory);
            }
            // A scan that also yields 0 hides the memory views and switches the total to the RAM
            // hint prefix.
            if (memory == 0) {
                unitPrefix = getResources().getString(R.string.RAM_hint);
                middleView.setVisibility(View.GONE);
                totalMemoryView.setVisibility(View.GONE);
            } else {
                middleView.setVisibility(View.VISIBLE);
                totalMemoryView.setVisibility(View.VISIBLE);
                totalMemoryView.setText(SizeFormatter.format(memory));
            }
        } else {
            AppInitializer.init();
            SecurePrefs.init(this);
            int apps = SecurePrefs.getInt(AppConfig.installedCountKey);
            // A stored count of 0, or none (-1), falls back to counting the installed packages now.
            // That result is not written back.
            if (apps <= 0) {
                apps = AppInfoUtils.countInstalledPackages(this);
            }
            totalApps = apps;
            totalMemoryView.setText(String.valueOf(totalApps));
        }
        // Loaded once here and reused for every row by animateListExit.
        listExitAnimation = AnimationUtils.loadAnimation(this, R.anim.listview_exit);
        listExitAnimation.setInterpolator(new AccelerateInterpolator());
        Resources resources = getResources();
        setHeaderTitle(resources.getString(R.string.phone_booster));
        releaseSizeView = findViewById(R.id.pbcompleted_relesize);
        appSuffix = resources.getString(R.string.app_s);
        resultLayout = findViewById(R.id.boost_linresult);
        doneLayout = findViewById(R.id.boost_lindone);
        lockerLayout = findViewById(R.id.common_applocker);
        appLockButton = findViewById(R.id.common_applocker_button);

        // Reuses a copy of the list already gathered by MainActivity when it has entries, and
        // otherwise queries the running apps now.
        if (CollectionUtils.isEmpty(MainActivity.boosterApps)) {
            apps = new ProcessCleaner().queryRunningApps(getApplicationContext());
        } else {
            apps = new ArrayList<>(MainActivity.boosterApps);
        }

        if (!CollectionUtils.isEmpty(apps)) {
            itemCount = apps.size();
            // When the list is at least as long as the installed count, only a random 5 to 10
            // entries are kept. If that exceeds the list, a random index below the list size is
            // used, raised to 3 when at least 3 items exist. Example: 7 items, first pick 9,
            // second pick 1, so 3 are kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && totalApps > 0 && itemCount >= totalApps) {
                int size = AppConfig.random.nextInt(6) + 5;
                if (size > itemCount) {
                    size = AppConfig.random.nextInt(itemCount);
                    if (size < 3 && itemCount >= 3) {
                        size = 3;
                    }
                }
                apps = apps.subList(0, size);
                itemCount = apps.size();
            }
            ProcessScanner scanner = new ProcessScanner();
            // Filtering can shrink the list again, so the count is read once more before it is
            // shown.
            apps = scanner.filterApps(this, apps);
            itemCount = apps.size();
            adapter = new BoosterItemAdapter(this, apps);
            listView.setAdapter(adapter);

            appsCountView.setText(String.valueOf(itemCount));
            final List<AppRecord> apps = this.apps;
            final int count = itemCount;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (unitView.getVisibility() != View.VISIBLE) {
                    unitView.setVisibility(View.VISIBLE);
                }
                // The total appears twice: split into number and unit in the large views, and in
                // full, with any RAM hint prefix, in totalView.
                totalSize = calculateTotal(apps);
                displayedTotal = totalSize;
                this.showTotalSize(totalSize);
                String formated = SizeFormatter.format(totalSize);
                if (!StringUtils.isEmpty(unitPrefix)) {
                    formated = unitPrefix + formated;
                }
                totalView.setText(formated);
            } else {
                if (unitView.getVisibility() == View.VISIBLE) {
                    unitView.setVisibility(View.GONE);
                }
                totalSize = count;
                displayedTotal = totalSize;
                totalView.setText(String.valueOf(itemCount));
                // The 0.01 keeps the divisor non-zero when totalApps is 0. Example: 8 apps of 40
                // gives 8 / 40.01 × 100 = 19.995, rounded to 20.
                long percent = Math.round(100 * (count / (totalApps + 0.01)));
                sizeView.setText(percent + AppConfig.percentSuffix);
            }

        }
        // The adapter stays null when no apps were found, so no progress listener is attached.
        if (adapter != null) {
            adapter.setListener(new PBDetailProgressListener(this));
        }
        boostButton.setOnClickListener(new PBDetailBoostClickListener(this));
        lockerLayout.setOnClickListener(new PBDetailAppLockCardClickListener(this));
        appLockButton.setOnClickListener(new PBDetailAppLockButtonClickListener(this));
        StatsEventFactory.createEvent(this).track(AppConfig.EVENT_BOOSTER_DONE).send();
        adId = AdConfig.getAdId(this);
        taskLauncher = new TaskLauncher();
        try {
            // A failure to start is printed and otherwise ignored, so the screen still opens.
            taskLauncher.start(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adId, AppConfig.INTERSTITIAL_COOLDOWN_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // Stopping the count-down and clearing queued messages keeps work from reaching this
        // activity after it is destroyed.
        ThreadUtils.stopThread(countdownThread);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    // Starts the count-down thread once; the task type depends on the SDK level
    static void startCountdownThread(PBDetailActivity activity) {
        // A new task is built on every call, but it is only used while no thread exists; the field
        // is never cleared, so at most one thread runs per activity.
        Runnable task = SdkVersions.isOreoOrLater()
                ? new PBDetailAppCountdownTask(activity)
                : new PBDetailSizeCountdownTask(activity);
        if (activity.countdownThread == null) {
            activity.countdownThread = new Thread(task);
            activity.countdownThread.start();
        }
    }

    /**
     * Cancels the launcher started in onCreate, if one was created.
     */
    static void releaseAdTask(PBDetailActivity activity) {
        if (activity.taskLauncher != null) {
            activity.taskLauncher.cancel();
        }
    }

    /**
     * Replaces the result panel with the done panel and stores the current time under the
     * boost-time key. From O on the released value is a count, so 12 shows as "12" followed by the
     * app suffix; below O it is a byte size and is formatted.
     */
    static void showBoostResult(PBDetailActivity activity, long released) {
        ViewUtils.hide(activity.resultLayout);
        ViewUtils.show(activity.doneLayout);
        SecurePrefs.init(activity);
        SecurePrefs.putLong(AppConfig.boostTimeKey, System.currentTimeMillis());
        if (SdkVersions.isOreoOrLater()) {
            activity.releaseSizeView.setText(released + activity.appSuffix);
        } else {
            activity.releaseSizeView.setText(SizeFormatter.format(released));
        }
    }

    /**
     * Opens the gesture unlock screen when a gesture is set, and the app-lock screen otherwise;
     * this activity finishes in both cases.
     */
    static void openAppLock(Activity activity) {
        if (LockUtils.isGestureSet(activity)) {
            activity.startActivity(new Intent(activity, SelfGestureUnlockActivity.class));
        } else {
            ActivityNavigator.navigate(activity, AppLockActivity.class);
        }
        activity.finish();
    }

    /**
     * Follows the same O split as onCreate. Example from O on: value 5 with 40 installed gives 5 /
     * 40.01 × 100 = 12.497, shown as 12.
     */
    static void updateProgress(PBDetailActivity activity, long value) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            activity.showTotalSize(value);
        } else {
            activity.totalView.setText(String.valueOf(value));
            long percent = Math.round(100 * (value / (activity.totalApps + 0.01)));
            activity.sizeView.setText(percent + AppConfig.percentSuffix);
        }
    }

    // Plays the exit animation on the visible list rows, earlier rows running longer
    static void animateListExit(PBDetailActivity activity, List<?> items) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            int duration;
            if (i == 0) {
                duration = 1600;
            } else if (i == 1) {
                duration = 1300;
            } else if (i == 2) {
                duration = 1000;
            } else {
                // From the fourth row on, each row is 30 ms shorter: i = 3 gives 710 and i = 10
                // gives 500. From i = 27 on it stays at 0.
                duration = Math.max(0, 800 - i * 30);
            }
            // All rows share one Animation instance, and its duration is reset before each start.
            activity.listExitAnimation.setDuration(duration);
            Animation animation = activity.listExitAnimation;
            int childCount = activity.listView.getChildCount();
            // Only rows currently attached to the ListView can be animated; items past the visible
            // children are skipped.
            if (childCount > 0 && i < childCount) {
                try {
                    activity.listView.getChildAt(i).startAnimation(animation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        AnimationStopper.cancelAnimation(activity.listExitAnimation);
    }

    private void showTotalSize(long totalSize) {
        // splitSize returns the number first and the unit second.
        String[] formated = SizeFormatter.splitSize(totalSize);
        String numeric = formated[0];
        String unit = formated[1];
        sizeView.setText(numeric);
        unitView.setText(unit);
    }

    /**
     * Sums each record's size; for an empty list the loop is skipped and 0 is returned.
     */
    private static long calculateTotal(List<AppRecord> apps) {
        long totalSize = 0;
        if (!CollectionUtils.isEmpty(apps)) {
            for (AppRecord app : apps) {
                totalSize += app.getSize();
            }
        }
        return totalSize;
    }


}
