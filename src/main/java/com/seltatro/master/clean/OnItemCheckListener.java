/*
 * Callback for row check box changes. Because item is untyped, the receiver casts it to the row's
 * data type.
 */
package com.seltatro.master.clean;

/**
 * Told when a list row's check box changes; item is the row's data.
 */
public interface OnItemCheckListener {

    void onItemChecked(boolean checked, Object item);
}
