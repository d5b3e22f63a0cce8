/*
 * Adds each reported size to the result screen's running total. The toolbar title then shows the
 * prefix followed by the two parts from the size splitter, joined with no separator.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.OnSizeChangeListener;
import com.seltatro.master.clean.SizeFormatter;

final class ScanningResultSizeListener implements OnSizeChangeListener {
    final ScanningResultActivity activity;

    ScanningResultSizeListener(ScanningResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSizeAdded(long size) {
        activity.totalSize += size;
        String[] splitSize = SizeFormatter.splitSize(activity.totalSize);
        activity.collapsingToolbar.setTitle(new StringBuilder(activity.titlePrefix)
                .append(splitSize[0]).append(splitSize[1]).toString());
    }
}
