/*
 * size is a long, so totals over many packages do not overflow an int.
 */
package com.seltatro.master.clean;

/**
 * Told the cache size found for one package.
 */
public interface ScanCallback {
    void onScanned(String packageName, long size);
}
