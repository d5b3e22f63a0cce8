/*
 * Field bag for one file-entry row's icon, title, size text and check box; its user fills the
 * fields after construction.
 */
package com.seltatro.master.clean;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the row views of a file entry. The byte constructor only delegates.
 */
final class ChildViewHolder {
    ImageView iconView;
    TextView titleView;
    TextView sizeView;
    CheckBox checkBox;

    private ChildViewHolder() {
    }

    ChildViewHolder(byte b) {
        this();
    }
}
