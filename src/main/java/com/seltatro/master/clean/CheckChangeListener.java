package com.seltatro.master.clean;

/**
 * Told when a row of the add-to-whitelist list is checked or unchecked.
 */
public interface CheckChangeListener {

    void onCheckedChange(boolean isChecked, Object item);
}
