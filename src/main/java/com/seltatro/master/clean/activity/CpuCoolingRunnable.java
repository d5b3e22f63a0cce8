package com.seltatro.master.clean.activity;

/**
 * Runs CpuCoolingActivity.runCoolingTask for the activity it holds.
 */
final class CpuCoolingRunnable implements Runnable {

    final CpuCoolingActivity activity;

    CpuCoolingRunnable(CpuCoolingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CpuCoolingActivity.runCoolingTask(this.activity);
    }
}
