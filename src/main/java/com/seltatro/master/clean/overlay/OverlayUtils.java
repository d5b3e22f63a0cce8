/*
 * Reports whether the overlay permission is granted, using a different source depending on ROM and
 * SDK level. canShowOverlay treats Huawei on KitKat as granted and otherwise asks AppOpsManager
 * through reflection. hasOverlayPermission sends Meizu back to canShowOverlay, uses
 * Settings.canDrawOverlays for Huawei or releases below O, and calls checkOpNoThrow on O and
 * later. Each path returns false when a lookup throws.
 */
package com.seltatro.master.clean.overlay;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

public final class OverlayUtils {
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean isAppOpAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // If the service is null, the reflective invoke below throws, and the catch turns that
            // into false.
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

            try {
                // reflective app-op check for op 24 (system alert window)
                Class<AppOpsManager> appOpsClass = AppOpsManager.class;
                // These parameter types select the overload that takes two ints and a String: op
                // code, uid and package name.
                Class[] types = new Class[]{Integer.TYPE, Integer.TYPE, String.class};
                Method method = appOpsClass.getDeclaredMethod(new String(new byte[]{}), types);
                // Binder.getCallingUid returns the app's own uid when no binder call is in
                // progress.
                Object result = method.invoke(appOpsManager, 24, Binder.getCallingUid(), context.getPackageName());
                // Only MODE_ALLOWED counts as granted. A missing method, a non-Integer result or
                // any other reflection failure reaches the catch and yields false.
                return (Integer) result == AppOpsManager.MODE_ALLOWED;
            } catch (Exception ignored) {
            }
        }

        return false;
    }

    public static boolean canShowOverlay(Context context) {
        // && binds tighter than ||, so this reads as (Huawei and exactly KitKat) or app-op
        // allowed. The reflective check is skipped when the first part is true.
        return RomDetector.isHuawei() && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT || isAppOpAllowed(context);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasOverlayPermission(Context context) {
        // Meizu is tested before the SDK level, so Meizu on M and later still uses the app-op path
        // rather than canDrawOverlays.
        if (RomDetector.isMeizu()) {
            return canShowOverlay(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Huawei on any release from M, and other ROMs on M through N_MR1, rely on
            // Settings.canDrawOverlays.
            if (RomDetector.isHuawei() ||
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return Settings.canDrawOverlays(context);
            }
            try {
                AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (manager == null) {
                    return false;
                }
                int res = manager.checkOpNoThrow(new String(new byte[]{}), android.os.Process.myUid(), context.getPackageName());
                // Unlike isAppOpAllowed, MODE_IGNORED is also accepted here as granted.
                return res == AppOpsManager.MODE_ALLOWED || res == AppOpsManager.MODE_IGNORED;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // Reached below M on non-Meizu ROMs, or after the app-ops call threw.
        return false;
    }
}
