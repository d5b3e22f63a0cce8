/*
 * Keeps one battery saver row's title, icon and check box together, with a link back to the
 * adapter that made the row.
 */
package com.seltatro.master.clean;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class BatterySaverRowHolder {
    TextView title;      // 标题
    ImageView thumbnail;    // 缩略图
    CheckBox checkBox;   // 选择框
    /**
     * Set once at construction; the view fields stay null until the caller fills them.
     */
    final BatterySaverAdapter outer;

    private BatterySaverRowHolder(BatterySaverAdapter outer) {
        this.outer = outer;
    }

    /**
     * The byte marker is unused; this constructor only forwards to the private one.
     */
    BatterySaverRowHolder(BatterySaverAdapter outer, byte marker) {
        this(outer);
    }
}
