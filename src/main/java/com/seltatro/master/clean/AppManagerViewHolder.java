package com.seltatro.master.clean;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class AppManagerViewHolder
{
    TextView dateView;
    CheckBox checkBox;
    TextView nameView;
    TextView sizeView;
    ImageView imageView;

    private AppManagerViewHolder() {}

    /**
     * The byte argument is ignored; this only provides a non-private constructor.
     */
    AppManagerViewHolder(byte b) {
        this();
    }
}
