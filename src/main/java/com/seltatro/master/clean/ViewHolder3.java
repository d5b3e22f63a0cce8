package com.seltatro.master.clean;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder3
{
    TextView dateView;
    CheckBox checkBox;
    TextView nameView;
    TextView sizeView;
    ImageView imageView;

    private ViewHolder3() {}

    /**
     * The byte argument is ignored; this only provides a non-private constructor.
     */
    ViewHolder3(byte b) {
        this();
    }
}
