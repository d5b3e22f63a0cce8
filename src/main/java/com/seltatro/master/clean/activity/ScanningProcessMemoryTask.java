/*
 * Runnable for the process part of ScanningActivity's scan. It scans processes when usage access
 * is granted, then sets processScanDone and asks checkFinished to look at the shared state.
 * Because the flag is atomic, the write is visible to whichever thread runs checkFinished.
 */
package com.seltatro.master.clean.activity;

import android.content.Context;

import com.seltatro.master.clean.UsageAccessCheck;

final class ScanningProcessMemoryTask implements Runnable {
    final Context context;
    final ScanningActivity activity;

    ScanningProcessMemoryTask(ScanningActivity scanningActivity, Context context) {
        this.activity = scanningActivity;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (UsageAccessCheck.hasUsageAccess(this.context)) {
            // The context passed in, not the activity, is used for both the access check and the
            // scan.
            ScanningActivity.scanProcesses(this.activity, this.context);
        }
        // processScanDone is set even when usage access is missing and no scan ran, so
        // checkFinished still sees it done.
        this.activity.processScanDone.set(true);
        ScanningActivity.checkFinished(this.activity);
    }
}
