/*
 * Callback through which a result list reports each check change as a signed size step for the
 * receiver's running total.
 */
package com.seltatro.master.clean;

/**
 * Told of each check change in the result list: the size added (negative when unchecked).
 */
public interface OnSizeChangeListener {
    void onSizeAdded(long size);
}
