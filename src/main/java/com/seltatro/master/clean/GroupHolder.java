/*
 * Plain holder of a group row's views. It has no logic, and its fields stay null until set.
 */
package com.seltatro.master.clean;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the row views of a result group.
 */
final class GroupHolder {
    TextView titleView;
    TextView sizeView;
    ImageView arrowView;
    CheckBox checkBox;
}
