package com.seltatro.master.clean.activity;

import android.os.Handler;
import android.os.Message;

import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.TimerUtils;

import java.util.Map;

final class AppLockHandler implements Handler.Callback {
    final AppLockActivity activity;

    AppLockHandler(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            // The loading dialog is dismissed and the timer stopped before the result is applied.
            // A null or empty map leaves the shown apps unchanged.
            case 1:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                TimerUtils.cancel(activity.timer);
                Map apps = (Map) msg.obj;
                if (!CollectionUtils.isEmpty(apps)) {
                    AppLockActivity.showApps(activity, apps);
                }
                break;
        }
        return false;
    }
}
