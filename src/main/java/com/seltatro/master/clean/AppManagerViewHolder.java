/*
 * Keeps one app manager row's views together so they are looked up once. The fields start null,
 * and whoever builds the row fills them in.
 */
package com.seltatro.master.clean;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class AppManagerViewHolder
{
    TextView sizeView;
    CheckBox checkBox;
    TextView dateView;
    TextView nameView;
    ImageView imageView;

    private AppManagerViewHolder() {}

    /**
     * The byte argument is ignored; this only provides a non-private constructor.
     */
    AppManagerViewHolder(byte b) {
        this();
    }
}
