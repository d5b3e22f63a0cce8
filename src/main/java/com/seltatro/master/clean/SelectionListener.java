package com.seltatro.master.clean;

/**
 * Told when a photo's check box changes; the object is the photo behind it.
 */
public interface SelectionListener {

    void onSelectionChanged(boolean checked, Object item);
}
