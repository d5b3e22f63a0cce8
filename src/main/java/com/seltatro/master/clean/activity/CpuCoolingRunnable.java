/*
 * Wraps the static CpuCoolingActivity.postTemperature call in a Runnable bound to one activity, so
 * it can be scheduled wherever a Runnable is accepted.
 */
package com.seltatro.master.clean.activity;

/**
 * Runs CpuCoolingActivity.postTemperature for the activity it holds.
 */
final class CpuCoolingRunnable implements Runnable {

    final CpuCoolingActivity activity;

    CpuCoolingRunnable(CpuCoolingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CpuCoolingActivity.postTemperature(this.activity);
    }
}
