/*
 * Size callback for ScanningResultNew2Activity that keeps a running totalJunkSize and shows it,
 * formatted, in selectedSizeText.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.OnSizeChangeListener;
import com.seltatro.master.clean.SizeFormatter;

final class ScanningResultNew2SizeListener implements OnSizeChangeListener {
    final ScanningResultNew2Activity activity;

    ScanningResultNew2SizeListener(ScanningResultNew2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSizeAdded(long size) {
        // Sizes add up across calls; the two formatted parts are joined with no space between
        // them.
        activity.totalJunkSize += size;
        String[] sizeParts = SizeFormatter.splitSize(activity.totalJunkSize);
        // Indexes 0 and 1 are the two parts that splitSize returns; both must exist or the array
        // access throws.
        activity.selectedSizeText.setText(sizeParts[0] + sizeParts[1]);
    }
}
