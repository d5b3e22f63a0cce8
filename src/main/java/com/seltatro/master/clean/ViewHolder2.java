package com.seltatro.master.clean;

import android.widget.CheckBox;

import com.seltatro.master.clean.v.SquareImageView;

final class ViewHolder2 {

    SquareImageView image;
    CheckBox checkBox;

    final ImageGridAdapter owner;

    private ViewHolder2(ImageGridAdapter host) {
        super();
        owner = host;
    }

    ViewHolder2(ImageGridAdapter host, byte unused) {
        this(host);
    }
}
