/*
 * Builds the main screen. Its buttons and layouts are wired to listener objects that receive this
 * activity. A navigation drawer routes to the whitelist, privacy policy and about screens, and a
 * one-shot timer task starts right away. openFeature is a shared gate: with usage access it shows
 * either the done screen or the target through launchActivity, and without it the permission
 * manager asks. A result with request code 8 stops the manager's checking and moves on to the
 * booster screen when usage data is recent. onDestroy releases the photo cleaner, the manager's
 * hold on this activity, and the timer.
 */
package com.seltatro.master.clean.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seltatro.master.clean.ActivityGuard;
import com.seltatro.master.clean.ActivityNavigator;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.CleanUtils;
import com.seltatro.master.clean.FloatingPermissionManager;
import com.seltatro.master.clean.LayoutHeightFixer;
import com.seltatro.master.clean.UsageAccessCheck;
import com.seltatro.master.clean.PhotoCleaner;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.StatsEventFactory;
import com.seltatro.master.clean.TimerUtils;
import com.seltatro.master.clean.UsageStatsHelper;

import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

public class MainActivity extends Activity implements NavigationView.OnNavigationItemSelectedListener {

    private Button btnCleanup;
    private LinearLayout linBooster;
    private LinearLayout commonFun;
    private LinearLayout commonPhoto;
    private ImageView ivMenu;
    private Timer timer;
    DrawerLayout drawerLayout;
    private NavigationView navigationView;
    PhotoCleaner cleaner;
    /**
     * Static so it can be reached without an activity instance. volatile makes a reassigned list
     * visible across threads, and the copy-on-write list lets readers iterate while another thread
     * changes it.
     */
    public static volatile CopyOnWriteArrayList<AppRecord> boosterApps;

    // Opens the target screen when the permission is granted, otherwise asks for it
    static void openFeature(MainActivity activity, Class<?> target, String title, String message) {
        if (UsageAccessCheck.hasUsageAccess(activity)) {
            // A recent cached clean result short-circuits the flow: the done screen opens with the
            // TYPE_CLEAN_DONE type in place of whatever target was passed.
            if (CleanUtils.isRecentlyCached(activity, AppConfig.TYPE_CLEAN_DONE)) {
                Intent intent = new Intent(activity, DoneActivity.class);
                intent.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_CLEAN_DONE);
                activity.startActivity(intent);
            } else {
                activity.launchActivity(target);
            }
        } else {
            // Without usage access nothing is opened here; title and message are handed to the
            // permission request instead.
            FloatingPermissionManager.getInstance().requestPermission(activity, title, message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        new ActivityGuard(this).register();
        boolean navSettingOn = LayoutHeightFixer.isSettingEnabled(this);
        boolean hasNavBar = LayoutHeightFixer.hasNavigationBar(this);
        // The layout adjuster is attached only when a navigation bar exists and the setting is
        // off; if either condition fails, the content view is left as it is.
        if (hasNavBar && !navSettingOn) {
            LayoutHeightFixer.attach(findViewById(android.R.id.content));
        }

        btnCleanup = findViewById(R.id.main_btncleanup);
        linBooster = findViewById(R.id.main_linbooster);
        commonFun = findViewById(R.id.main_common_fun);
        commonPhoto = findViewById(R.id.main_common_photo);
        drawerLayout = findViewById(R.id.main_drawerlayout);
        navigationView = findViewById(R.id.main_navi);
        ivMenu = findViewById(R.id.main_ivmenu);
        // The whitelist item is marked as checked before this activity becomes the listener.
        navigationView.setCheckedItem(R.id.menu_whitelist);
        navigationView.setNavigationItemSelectedListener(this);
        cleaner = new PhotoCleaner(this);
        // Each listener receives this activity; the click handling itself lives in those listener
        // classes.
        btnCleanup.setOnClickListener(new MainScanClickListener(this));
        commonFun.setOnClickListener(new MainCommonFunClickListener(this));
        linBooster.setOnClickListener(new MainBoosterClickListener(this));
        commonPhoto.setOnClickListener(new MainPhotoClickListener(this));
        ivMenu.setOnClickListener(new MainDrawerToggleListener(this));
        drawerLayout.addDrawerListener(new MainDrawerListener(this));
        timer = new Timer();
        // A delay of 0 runs the task once, as soon as possible, on the timer's own background
        // thread; it does not repeat.
        timer.schedule(new MainTimerTask(this), 0L);
        StatsEventFactory.createEvent(this).setName(AppConfig.EVENT_MAIN_SHOW).send();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request codes 7 and 8 are handled, and any other result is ignored. resultCode and
        // data are never read, so the outcome depends on the checks made here.
        switch (requestCode) {
            case 7:
                FloatingPermissionManager.getInstance().cancelSettingsTimer();
                break;
            case 8:
                FloatingPermissionManager.getInstance().stopChecking();
                // The booster screen opens only when recent usage data is found; otherwise the
                // user stays here.
                if (UsageStatsHelper.hasRecentUsage(this)) {
                    ActivityNavigator.navigate(this, PhoneBoosterActivity.class);
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before super.onDestroy, covering the photo cleaner, the permission
        // manager's reference to this activity, and the timer created in onCreate.
        cleaner.releaseResources();
        FloatingPermissionManager.getInstance().release(this);
        TimerUtils.cancel(timer);
        super.onDestroy();
    }

    final void launchActivity(Class<?> target) {
        startActivity(new Intent(this, target));
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes first for every item, including items that match no branch.
        drawerLayout.closeDrawer(Gravity.START);
        int id = item.getItemId();
        if (id == R.id.menu_whitelist) {
            ActivityNavigator.navigate(this, OptiWhitelistActivity.class);
            return true;
        } else if (id == R.id.menu_privacy_policy) {
            ActivityNavigator.navigate(this, PrivacyPolicyActivity.class);
            return true;
        } else if (id == R.id.menu_about) {
            ActivityNavigator.navigate(this, AboutActivity.class);
            return true;
        }
        // Returning false for an unknown item tells the NavigationView not to show it as selected.
        return false;
    }
}
