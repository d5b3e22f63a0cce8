/*
 * Hub screen for the cleaner's functions. onCreate binds nine layouts, each to its own click
 * listener, and sets up SecurePrefs and a PhotoCleaner. openActivity and openFunction are static
 * entry points that take the activity as an argument. openFunction checks usage access first and
 * chooses between a feature's screen and its done screen. When a result with request code 8
 * arrives, onActivityResult uses pendingAction to open the feature that was waiting. onDestroy
 * releases its helpers before the activity goes away.
 */
package com.seltatro.master.clean.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatro.master.clean.R;
import com.seltatro.master.clean.security.NativeChecks;
import com.seltatro.master.clean.StartupHelper;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.PhotoCleaner;
import com.seltatro.master.clean.UsageAccessCheck;
import com.seltatro.master.clean.FloatingPermissionManager;
import com.seltatro.master.clean.UsageStatsHelper;

public class CommonFunActivity extends AppCompatBaseActivity {
    private LinearLayout phoneBoosterLayout;
    private LinearLayout cpuCoolerLayout;
    private LinearLayout batterySaverLayout;
    private LinearLayout appLockerLayout;
    private TextView headerLabel;
    private LinearLayout notificationCleanerLayout;
    private LinearLayout privatePhotoLayout;
    private LinearLayout appManagerLayout;
    private LinearLayout photoManagerLayout;
    Resources resources;
    String openText;
    private SecurePrefs securePrefs;
    PhotoCleaner cleanHelper;
    private LinearLayout deepCleanLayout;
    /**
     * Read in onActivityResult for request code 8. A value of 1 opens PhoneBoosterActivity, 2
     * opens CpuCoolingActivity, 3 opens BatterySaverActivity, and any other value opens nothing.
     */
    int pendingAction;

    /**
     * Static entry point that lets code holding the activity reach its launchActivity method.
     */
    static void openActivity(CommonFunActivity activity, Class<?> activityClass) {
        activity.launchActivity(activityClass);
    }

    /**
     * Without the permission, this asks through FloatingPermissionManager and opens nothing. A
     * stored time of 0 means the feature was never used, so it opens the feature itself. Last use
     * 120000 ms ago opens the done screen; 360000 ms ago opens the feature. Exactly 300000 ms opens
     * the feature.
     * A clock set backwards makes elapsed negative, which opens the done screen.
     */
    static void openFunction(CommonFunActivity activity, String usedKey, Class<?> activityClass,
                             Class<?> doneClass, String title, String message) {
        if (UsageAccessCheck.hasUsageAccess(activity)) {
            long lastUsed = SecurePrefs.getLong(usedKey);
            long elapsed = System.currentTimeMillis() - lastUsed;
            // Used within the last five minutes: go straight to the done screen
            if (lastUsed != 0L && elapsed < 300000L) {
                Intent intent = new Intent(activity, doneClass);
                intent.putExtra(IntentKeys.EXTRA_FUNCTION_KEY, usedKey);
                activity.startActivity(intent);
            } else {
                activity.launchActivity(activityClass);
            }
        } else {
            FloatingPermissionManager.getInstance().requestPermission(activity, title, message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_fun);
        headerLabel = findViewById(R.id.activity_header_lable);
        resources = this.getResources();
        headerLabel.setText(resources.getString(R.string.common_functions));
        phoneBoosterLayout = findViewById(R.id.common_cun_phonebooster);
        cpuCoolerLayout = findViewById(R.id.common_fun_cpucooler);
        batterySaverLayout = findViewById(R.id.common_cun_batterysaver);
        appLockerLayout = findViewById(R.id.common_fun_applocker);
        notificationCleanerLayout = findViewById(R.id.common_fun_notificleaner);
        privatePhotoLayout = findViewById(R.id.common_fun_privatephoto);
        appManagerLayout = findViewById(R.id.common_fun_appmanager);
        photoManagerLayout = findViewById(R.id.common_fun_photomanager);
        deepCleanLayout = findViewById(R.id.common_fun_deepclean);
        openText = resources.getString(R.string.open);
        Context context = this.getApplicationContext();
        securePrefs = SecurePrefs.init(context);
        cleanHelper = new PhotoCleaner(this);
        // Below API 18 (JELLY_BEAN_MR2) the notification cleaner entry is hidden, though it still
        // gets a listener further down.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            notificationCleanerLayout.setVisibility(View.GONE);
        }
        StartupHelper helper = new StartupHelper();
        // A true result kills this process and throws, so none of the click listeners below are
        // attached.
        if (NativeChecks.cheIdea(23946)) {
            int pid = Process.myPid();
            Process.killProcess(pid);
            String exception = "";
            throw new RuntimeException(exception);
        }
        phoneBoosterLayout.setOnClickListener(new CommonFunPhoneBoostClickListener(this));
        cpuCoolerLayout.setOnClickListener(new CommonFunCpuCoolerClickListener(this));
        batterySaverLayout.setOnClickListener(new CommonFunBatteryClickListener(this));
        appLockerLayout.setOnClickListener(new CommonFunAppLockClickListener(this));
        notificationCleanerLayout.setOnClickListener(new CommonFunNotificationClickListener(this));
        privatePhotoLayout.setOnClickListener(new CommonFunPrivatePhotoClickListener(this));
        appManagerLayout.setOnClickListener(new CommonFunAppManagerClickListener(this));
        photoManagerLayout.setOnClickListener(new CommonFunPhotoManagerClickListener(this));
        deepCleanLayout.setOnClickListener(new CommonFunDeepCleanClickListener(this));
    }

    void launchActivity(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case 7: {
                // Request code 7 only cancels the permission manager's settings timer. No screen
                // opens.
                FloatingPermissionManager.getInstance().cancelSettingsTimer();
                break;
            }
            case 8: {
                FloatingPermissionManager permissionManager = FloatingPermissionManager.getInstance();
                permissionManager.stopChecking();
                // If hasRecentUsage returns false, nothing opens, whatever pendingAction holds.
                boolean hasUsage = UsageStatsHelper.hasRecentUsage(this);
                if (hasUsage) {
                    if (pendingAction == 1) {
                        launchActivity(PhoneBoosterActivity.class);
                    } else {
                        if (pendingAction == 2) {
                            launchActivity(CpuCoolingActivity.class);
                            break;
                        } else {
                            if (pendingAction == 3) {
                                launchActivity(BatterySaverActivity.class);
                            }
                            break;
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * The photo helper and the FloatingPermissionManager hold on to this activity, so they are
     * released before super.
     */
    @Override
    protected void onDestroy() {
        if (cleanHelper != null) {
            cleanHelper.releaseResources();
        }
        FloatingPermissionManager permissionManager = FloatingPermissionManager.getInstance();
        permissionManager.release(this);
        super.onDestroy();
    }
}
