/*
 * Callback with one method; what removal means is left to the implementer.
 */
package com.seltatro.master.clean;

/**
 * Told when a row asks to be removed; data is the row's item.
 */
public interface ItemRemoveCallback {

    void onRemove(Object data);
}
