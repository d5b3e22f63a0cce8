/*
 * Plain holder for the views of one notification row. Its package-private fields are set and read
 * directly by code in this package, and it has no behaviour of its own.
 */
package com.seltatro.master.clean;

import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one notification row.
 */
final class NotificationViewHolder {
    ImageView icon;
    TextView title;
    TextView content;
    TextView date;
    ConstraintLayout deleteArea;
}
