/*
 * Holds the four row views of one list item together with the BoosterItemAdapter that created it,
 * so the row can be refilled without looking its views up again.
 */
package com.seltatro.master.clean;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class AppItemViewHolder {
    /** 选中/非选中该项 */
    CheckBox checkBox;
    /** 应用名 */
    TextView titleView;
    /** 快捷图标 */
    ImageView iconView;
    /** 占用空间 */
    TextView sizeView;
    
    /**
     * The owner is fixed at construction, and the view fields are set after it.
     */
    AppItemViewHolder(final BoosterItemAdapter owner) {
        this.owner = owner;
    }

    final BoosterItemAdapter owner;
    
}
