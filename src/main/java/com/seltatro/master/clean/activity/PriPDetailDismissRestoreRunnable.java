/*
 * Runnable that dismisses the restoreDialog of PriPDetailActivity. The field is read when it runs,
 * so a dialog assigned after construction is still closed.
 */
package com.seltatro.master.clean.activity;

final class PriPDetailDismissRestoreRunnable implements Runnable {
    final PriPDetailActivity activity;

    PriPDetailDismissRestoreRunnable(PriPDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Dismisses the restore dialog only if one was created.
     */
    @Override
    public final void run() {
        if (activity.restoreDialog != null) {
            activity.restoreDialog.dismiss();
        }
    }
}
