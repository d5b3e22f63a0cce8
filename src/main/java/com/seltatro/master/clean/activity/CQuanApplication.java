/*
 * Sets up process-wide state when the application starts. It installs the crash handler, creates
 * the cleaner notification channel on Android 8.0 and later, and loads the excluded package list.
 * When notification listener access is enabled, it also rebinds MyNotificationLisService. Each
 * step sits in its own try block, so a failure is printed and the later steps still run.
 */
package com.seltatro.master.clean.activity;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import com.seltatro.master.clean.SdkVersions;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.NotificationDao;
import com.seltatro.master.clean.ExcludedPackagesLoader;
import com.seltatro.master.clean.CrashHandler;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.vi.MyNotificationLisService;

public class CQuanApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = this.getApplicationContext();
        try {
            // Installed first, so it is in place before the later startup steps run.
            CrashHandler.getInstance().init(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Resources resources = this.getResources();
                String channelName = resources.getString(R.string.notification_cleaner);
                String channelId = IntentKeys.CHANNEL_ID;
                // Creating a channel with an existing id does not add a second channel, so
                // repeating this on every launch leaves one.
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
                // The channel uses IMPORTANCE_LOW, so its notifications post without sound.
                notificationManager.createNotificationChannel(channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ExcludedPackagesLoader loader = new ExcludedPackagesLoader(context);
            loader.load();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!SdkVersions.isBelowSdkVersion(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            try {
                if (NotificationDao.isListenerEnabled(context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    PackageManager manager = context.getPackageManager();
                    // Toggle the listener service off and on so the system rebinds it
                    ComponentName componentName = new ComponentName(context, MyNotificationLisService.class);
                    int newState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
                    // DONT_KILL_APP keeps this process running while the component state changes.
                    // Without it, the system may kill the app.
                    int flags = PackageManager.DONT_KILL_APP;
                    manager.setComponentEnabledSetting(componentName, newState, flags);
                    componentName = new ComponentName(context, MyNotificationLisService.class);
                    newState = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
                    flags = PackageManager.DONT_KILL_APP;
                    manager.setComponentEnabledSetting(componentName, newState, flags);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Only delegates to super. The framework attaches the base context before onCreate runs.
        super.attachBaseContext(context);
    }
}
