/*
 * Size listener that keeps a running total of the selected size on the activity and shows it,
 * formatted by SizeFormatter.splitSize, in selectedSizeText.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.OnSizeChangeListener;
import com.seltatro.master.clean.SizeFormatter;

final class ScanningResultNewSizeListener implements OnSizeChangeListener {
    final ScanningResultNewActivity activity;

    ScanningResultNewSizeListener(ScanningResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSizeAdded(long size) {
        // The total accumulates across calls rather than being replaced.
        activity.grandTotalSize = activity.grandTotalSize + size;
        // Formatting uses the new running total, so each call shows the sum so far rather than
        // only the size just passed in.
        String[] str = SizeFormatter.splitSize(activity.grandTotalSize);
        // The formatted number and unit are joined with no separator.
        activity.selectedSizeText.setText(str[0] + str[1]);
    }
}
