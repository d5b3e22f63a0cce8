/*
 * Holds the arrow, icon, title, size and check box views of one group row, filled in by code that
 * uses it.
 */
package com.seltatro.master.clean;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class GroupViewHolder {
    ImageView arrowView;
    ImageView iconView;
    TextView titleView;
    TextView sizeView;
    CheckBox checkBox;

    private GroupViewHolder() {
    }

    GroupViewHolder(byte b) {
        this();
    }
}
