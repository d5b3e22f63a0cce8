/*
 * Keeps a running total in the detail activity and redraws its progress display after each
 * selection change.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.BoosterSelectionListener;

// Booster row checks: each change moves the header total.
final class PBDetailProgressListener implements BoosterSelectionListener {

    final PBDetailActivity activity;

    PBDetailProgressListener(PBDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void updateTotal(long total) {
        // The argument is a change, not a new sum: +200 followed by -50 leaves displayedTotal 150
        // above where it started.
        activity.displayedTotal += total;
        PBDetailActivity.updateProgress(activity, activity.displayedTotal);
    }
}
