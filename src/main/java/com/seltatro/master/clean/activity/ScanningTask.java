package com.seltatro.master.clean.activity;

import android.content.Context;

import com.seltatro.master.clean.UsageAccessCheck;

final class ScanningTask implements Runnable {
    final Context context;
    final ScanningActivity activity;

    ScanningTask(ScanningActivity scanningActivity, Context context) {
        this.activity = scanningActivity;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (UsageAccessCheck.hasUsageAccess(this.context)) {
            ScanningActivity.scanProcesses(this.activity, this.context);
        }
        // scanFinished is set even when storage permission is missing and no scan ran, so
        // checkScanComplete still sees it done.
        this.activity.screenOn.set(true);
        ScanningActivity.checkFinished(this.activity);
    }
}
