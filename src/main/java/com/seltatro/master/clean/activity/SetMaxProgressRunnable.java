/*
 * Sets the scan activity's progress bar maximum to one less than the total. For example, a total
 * of 50 gives 49 and a total of 0 gives -1.
 */
package com.seltatro.master.clean.activity;

final class SetMaxProgressRunnable implements Runnable {
    final ScanTask task;
    final int max;

    SetMaxProgressRunnable(ScanTask task, int total) {
        this.task = task;
        this.max = total;
    }

    @Override
    public final void run() {
        task.activity.progressBar.setMax(max - 1);
    }
}
