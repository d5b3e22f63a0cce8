/*
 * Runnable that dismisses the deleteDialog of PriPDetailActivity, reading the field when it runs
 * rather than when the runnable was built.
 */
package com.seltatro.master.clean.activity;

final class PriPDetailDismissDeleteRunnable implements Runnable {
    final PriPDetailActivity activity;

    PriPDetailDismissDeleteRunnable(PriPDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Checks for null so a run before the dialog exists does nothing.
     */
    @Override
    public final void run() {
        if (activity.deleteDialog != null) {
            activity.deleteDialog.dismiss();
        }

    }
}
