/*
 * Forwards scan results to ScanningActivity, passing on only packages whose cache size is
 * positive.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.ScanCallback;

final class ScanningSizeListener implements ScanCallback {
    final ScanningActivity activity;

    ScanningSizeListener(ScanningActivity scanningActivity) {
        this.activity = scanningActivity;
    }

    @Override // com.seltatro.master.clean.ScanCallback
    public final void onScanned(String packageName, long size) {
        // A size of zero or less is dropped, so empty entries are never posted.
        if (size > 0) {
            ScanningActivity.postCacheItem(this.activity, packageName, size);
        }
    }
}
