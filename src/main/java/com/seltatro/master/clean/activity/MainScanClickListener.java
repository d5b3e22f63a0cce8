/*
 * Turns a click in MainActivity into a move to ScanningActivity using the activity's
 * launchActivity helper, and keeps no state beyond the owning activity.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.StatsEventFactory;

final class MainScanClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainScanClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The stats event AppConfig.SCAN is sent before ScanningActivity is opened.
        StatsEventFactory.createEvent(this.activity).load(AppConfig.SCAN).start();
        this.activity.launchActivity(ScanningActivity.class);
    }
}
