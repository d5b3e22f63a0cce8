/*
 * Receives battery change broadcasts for CpuCoolingActivity, stores the battery temperature and
 * then marks the activity finished through markFinished.
 */
package com.seltatro.master.clean.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;


final class BatteryReceiver extends BroadcastReceiver {
    final CpuCoolingActivity activity;

    private BatteryReceiver(CpuCoolingActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is unused; this constructor only forwards to the private one.
     */
    BatteryReceiver(CpuCoolingActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Once the activity's finished flag is set, later battery broadcasts are ignored.
        if (Intent.ACTION_BATTERY_CHANGED.equals(action) && !activity.finished) {
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius, and -1 is stored when the extra
            // is missing.
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
            activity.batteryTemperature = temperature;
            CpuCoolingActivity.markFinished(activity);
        }
    }
}
