/*
 * Static helpers for opening a screen and for building app data from an apk file or from an
 * installed package.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 页面跳转与安装包信息
 */
public final class ActivityNavigator {

    /**
     * Opens the screen; from a context that is not an Activity it starts a new task.
     */
    public static void navigate(Context context, Class<?> target) {
        // A null context is ignored instead of throwing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, target);
        if (!(context instanceof Activity)) {
            // Android rejects an activity start from a context that is not an Activity unless the
            // intent asks for a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The app record of an apk file, with its icon as PNG bytes too; null when the file is not a
     * readable package.
     */
    public static AppRecord loadAppInfo(PackageManager pm, String apkPath) {
        // Flags 0 ask for no extra sections; the call returns null when the file cannot be parsed.
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        // An archive's application info has no paths; icon and label are read from the file.
        info.applicationInfo.sourceDir = apkPath;
        info.applicationInfo.publicSourceDir = apkPath;
        AppRecord appInfo = AppInfoUtils.createAppRecord(pm, info);
        if (appInfo.getIcon() != null) {
            // Without an icon, the bytes are left unset.
            appInfo.setIconBytes(BitmapUtils.toPngBytes(appInfo.getIcon()));
        }
        return appInfo;
    }

    /**
     * Null when the package is not installed.
     */
    public static PackageInfo resolvePackageInfo(PackageManager pm, String packageName) {
        try {
            // Unknown packages raise NameNotFoundException; the broad catch turns that and any
            // other failure into null.
            return pm.getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The private constructor allows static use only.
     */
    private ActivityNavigator() {
    }
}
