package com.seltatro.master.clean;

import android.widget.CheckBox;

import com.seltatro.master.clean.v.SquareImageView;

final class ViewHolder2 {

    SquareImageView image;
    CheckBox checkBox;

    final Chongbenwucun owner;

    private ViewHolder2(Chongbenwucun host) {
        super();
        owner = host;
    }

    ViewHolder2(Chongbenwucun host, byte unused) {
        this(host);
    }
}
