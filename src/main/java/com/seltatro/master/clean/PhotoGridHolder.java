package com.seltatro.master.clean;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class PhotoGridHolder {
    TextView title;      // 标题
    ImageView thumbnail;    // 缩略图
    CheckBox checkBox;   // 选择框
    final BatterySaverAdapter outer;

    private PhotoGridHolder(BatterySaverAdapter outer) {
        this.outer = outer;
    }

    /**
     * The byte marker is unused; this constructor only forwards to the private one.
     */
    PhotoGridHolder(BatterySaverAdapter outer, byte marker) {
        this(outer);
    }
}
