/*
 * Builds an intent for a vendor system-manager's notification screen, choosing the activity by the
 * version from EmuiVersion. The intent is returned only when some activity resolves it.
 */
package com.seltatro.master.clean.overlay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class HuaweiSettingsIntents {
    public static Intent getNotificationSettingsIntent(Context context) {
        // On API 19 no intent is offered and callers get null.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            return null;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            String target;
            double emuiVersion = EmuiVersion.getVersion();
            // This is an exact double comparison: only a reported version of exactly 3.1 picks the
            // add-view monitor activity, and any other value uses the notification management one.
            if (emuiVersion == 3.1) {
                target = "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity";
            }else{
                target = "com.huawei.notificationmanager.ui.NotificationManagmentActivity";
            }
            intent.setComponent(new ComponentName("com.huawei.systemmanager",target));
            if(IntentUtils.canResolve(context,intent)) return intent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
