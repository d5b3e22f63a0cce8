/*
 * Lists installed apps so the user can choose which ones to lock. onCreate shows a loading dialog
 * and schedules AppLockScanTask on a Timer. showApps turns a package-to-AppRecord map into the
 * adapter's list. Package-level fields and static helpers expose the activity's state and steps to
 * the separate task, handler and listener classes it creates. Lock state lives in lockedPackages,
 * which is re-read from SecurePrefs under LOCKED_PACKAGES_KEY before each change and written back
 * afterwards, followed by AppLockService.refresh. Gesture settings open for a result with request
 * code 1, and onActivityResult also handles codes 2, 7 and 8.
 */
package com.seltatro.master.clean.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.FloatingPermissionManager;
import com.seltatro.master.clean.LockUtils;
import com.seltatro.master.clean.ProgressDialogHelper;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.StringUtils;
import com.seltatro.master.clean.StatsEventFactory;
import com.seltatro.master.clean.TimerUtils;
import com.seltatro.master.clean.UsageStatsHelper;
import com.seltatro.master.clean.ViewUtils;
import com.seltatro.master.clean.applock.AppLockAdapter;
import com.seltatro.master.clean.applock.AppLockService;
import com.seltatro.master.clean.overlay.OverlayPermissionChecker;
import com.seltatro.master.clean.overlay.ServiceBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

public class AppLockActivity extends AppCompatBaseActivity {
    private TextView headerLabel;
    private String loadingText;
    private TextView lockedCountView;
    private TextView lockedHint;
    private LinearLayout lockingLayout;
    private String modifyGestureText;
    String permissionText;
    Handler handler;
    /**
     * Built while the activity object is constructed; the Handler that uses it is only created
     * later in onCreate.
     */
    private Handler.Callback handlerCallback = new AppLockHandler(this);
    /**
     * May be null after a read from preferences; setAppLocked replaces a null result with an empty
     * set before changing it.
     */
    Set<String> lockedPackages;
    ProgressDialogHelper loadingDialog;
    ServiceBinder lockService;
    ListView appListView;
    boolean refreshing = false;
    private ServiceConnection serviceConnection = new AppLockServiceConnection(this);
    private TextView settingView;
    String openText;
    private String titleText;
    /**
     * Read in onActivityResult; while it is null, a successful gesture result locks nothing.
     */
    AppRecord currentItem;
    /**
     * Runs the scan task on the Timer's own thread; onDestroy cancels it through TimerUtils.
     */
    Timer timer;
    List<AppRecord> appItems;
    AppLockAdapter adapter;
    SecurePrefs preferences;

    /**
     * Always returns false after resetting the flag, so a caller can clear the flag and produce
     * that result in a single call.
     */
    static boolean clearRefreshing(AppLockActivity activity) {
        activity.refreshing = false;
        return false;
    }

    static void startGestureSettings(AppLockActivity activity, Context context) {
        activity.openGestureSettings(context);
    }

    // Builds the list: default lock candidates that are installed first, then the other apps
    static void showApps(AppLockActivity activity, Map map) {
        int i = 0;
        // The locked set must be loaded before collectAppItems runs, because that method sets each
        // item's locked flag from it.
        activity.lockedPackages = activity.preferences.getSet(AppConfig.LOCKED_PACKAGES_KEY);
        activity.refreshEmptyState(activity.lockedPackages);
        String[] defaultPackages = AppConfig.DEFAULT_LOCK_PACKAGES;
        Set<String> defaultSet = new HashSet<>();
        // A null or empty default array leaves defaultSet empty, so every installed app falls into
        // the second group.
        if (defaultPackages != null && defaultPackages.length != 0) {
            int length = defaultPackages.length;
            for (; i < length; i++) {
                defaultSet.add(defaultPackages[i]);
            }
        }
        Set<String> installed = new HashSet<String>(map.keySet());
        Set<String> installedDefaults = new HashSet<>(defaultSet);
        // Example: defaults {a, b} and installed {b, c} give installedDefaults {b} and others {c};
        // a default that is not installed is dropped.
        installedDefaults.retainAll(installed);
        Set<String> others = new HashSet<>(installed);
        others.removeAll(defaultSet);
        activity.appItems = new ArrayList<>();
        List<AppRecord> defaultItems = activity.collectAppItems(installedDefaults, map);
        List<AppRecord> otherItems = activity.collectAppItems(others, map);
        // collectAppItems returns null for an empty group, which is why both results are checked
        // before addAll.
        if (!CollectionUtils.isEmpty(defaultItems)) {
            activity.appItems.addAll(defaultItems);
        }
        if (!CollectionUtils.isEmpty(otherItems)) {
            activity.appItems.addAll(otherItems);
        }
        // Each call builds a fresh adapter instead of updating the old one, and the change
        // listener is attached after the adapter is set on the list.
        activity.adapter = new AppLockAdapter(activity, activity.appItems);
        activity.appListView.setAdapter(activity.adapter);
        activity.adapter.setListener(new AppLockChangeListener(activity));
    }

    /**
     * Passes false for refreshAdapter, so this path never redraws the list itself.
     */
    static void applyLockChange(AppLockActivity activity, boolean locked, String pkg) {
        activity.setAppLocked(locked, pkg, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lock);
        settingView = findViewById(R.id.activity_header_setting);
        headerLabel = findViewById(R.id.activity_header_lable);
        Resources resources = getResources();
        modifyGestureText = resources.getString(R.string.modify_gesture);
        titleText = resources.getString(R.string.app_locker);
        settingView.setText(modifyGestureText);
        settingView.setOnClickListener(new AppLockClickListener(this));
        headerLabel.setText(titleText);
        appListView = findViewById(R.id.app_lock_listview);
        preferences = SecurePrefs.init(this);
        lockedHint = findViewById(R.id.app_lock_tvlocked);
        lockingLayout = findViewById(R.id.app_lock_linlocking);
        lockedCountView = findViewById(R.id.app_lock_tvlockedapps);
        loadingText = resources.getString(R.string.loading);
        loadingDialog = new ProgressDialogHelper(this);
        // The modify-gesture action appears only once a gesture is set; otherwise onActivityResult
        // shows it after gesture settings return with code 1 or 2.
        if (LockUtils.isGestureSet()) {
            ViewUtils.show(this.settingView);
        }
        permissionText = resources.getString(R.string.applock_permission);
        openText = resources.getString(R.string.open);
        this.handler = new Handler(this.handlerCallback);
        // Shown with its buttons hidden while the scan runs.
        this.loadingDialog.show(this.loadingText, 0, null);
        this.loadingDialog.hideButtons();
        timer = new Timer();
        // A delay of 0 runs the scan at once, on the Timer thread instead of the UI thread.
        this.timer.schedule(new AppLockScanTask(this), 0);
        StatsEventFactory.createEvent(this).setEvent(AppConfig.EVENT_APP_LOCK).send();
    }

    /**
     * Re-reads the stored set before every change, applies a single add or remove, saves the set,
     * refreshes AppLockService and updates the count or hint. Only a lock with refreshAdapter true
     * redraws the list; an unlock never does. Example: with {a} stored, setAppLocked(false, "a",
     * false) saves an empty set and shows the empty hint.
     */
    final void setAppLocked(boolean locked, String pkg, boolean refreshAdapter) {
        lockedPackages = preferences.getSet(AppConfig.LOCKED_PACKAGES_KEY);
        if (lockedPackages == null) {
            lockedPackages = new HashSet();
        }
        if (locked) {
            lockedPackages.add(pkg);
            if (refreshAdapter && adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (!(lockedPackages == null || !lockedPackages.contains(pkg))) {
            lockedPackages.remove(pkg);
        }
        SecurePrefs.putSet(AppConfig.LOCKED_PACKAGES_KEY, lockedPackages, new String[0]);
        AppLockService.refresh();
        refreshEmptyState(lockedPackages);
    }

    /**
     * Returns null, not an empty list, for a null or empty set. Names missing from the map are
     * skipped, each item's locked flag is reset from lockedPackages, and the result is sorted with
     * AppRecord.COMPARATOR.
     */
    final List<AppRecord> collectAppItems(Set<String> set, Map<String, AppRecord> map) {
        if (CollectionUtils.isEmpty(set)) {
            return null;
        }
        List<AppRecord> items = new ArrayList<>();
        for (String packageName : set) {
            AppRecord item = map.get(packageName);
            if (item != null) {
                if (lockedPackages == null || !lockedPackages.contains(packageName)) {
                    item.setLocked(false);
                } else {
                    item.setLocked(true);
                }
                items.add(item);
            }
        }
        Collections.sort(items, AppRecord.COMPARATOR);
        return items;
    }

    /**
     * A null or empty set shows the hint. Otherwise the locking layout is shown together with the
     * number of locked packages.
     */
    private void refreshEmptyState(Set<String> set) {
        if (CollectionUtils.isEmpty(set)) {
            ViewUtils.hide(lockingLayout);
            ViewUtils.show(lockedHint);
            return;
        }
        ViewUtils.hide(lockedHint);
        ViewUtils.show(lockingLayout);
        lockedCountView.setText(String.valueOf(set.size()));
    }

    /**
     * Request code 1 ties the result to onActivityResult, where result code 1 locks currentItem.
     */
    private void openGestureSettings(Context context) {
        startActivityForResult(new Intent(context, GestureLockSettingActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only result code 1 counts as success; any other result leaves the items and the stored
        // set as they are.
        if (requestCode == 1) {
            if (resultCode == 1) {
                ViewUtils.show(settingView);
                // With a null currentItem or an empty package name, the only effect is showing the
                // settings action.
                if (currentItem != null) {
                    currentItem.setLocked(true);
                    String packageName = currentItem.getPackageName();
                    if (!StringUtils.isEmpty(packageName)) {
                        if (!CollectionUtils.isEmpty(appItems)) {
                            for (AppRecord appInfo : appItems) {
                                if (!packageName.equals(appInfo.getPackageName())) {
                                    appInfo.setLocked(false);
                                }
                            }
                        }
                        // True here redraws the adapter so the changed flags show at once.
                        setAppLocked(true, packageName, true);
                    }
                }
            }
        } else if (requestCode == 2) {
            ViewUtils.show(this.settingView);
        } else if (requestCode == 7) {
            // Code 7 rechecks overlay availability and cancels the settings timer held by
            // FloatingPermissionManager.
            new OverlayPermissionChecker().isAvailable(this);
            FloatingPermissionManager.getInstance().cancelSettingsTimer();
        } else if (requestCode == 8) {
            // Gesture settings open only when UsageStatsHelper reports recent usage; checking is
            // stopped in either case.
            if (UsageStatsHelper.hasRecentUsage(this)) {
                openGestureSettings(this);
            }
            FloatingPermissionManager.getInstance().stopChecking();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the permission manager, dismisses the dialog, cancels the timer and drops
        // queued handler messages, all before super.onDestroy; a null dialog or handler is
        // skipped.
        FloatingPermissionManager.getInstance().release(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        TimerUtils.cancel(timer);
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
