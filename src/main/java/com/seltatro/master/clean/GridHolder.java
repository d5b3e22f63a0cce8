package com.seltatro.master.clean;

import android.widget.TextView;

import com.seltatro.master.clean.v.MyGridView;

final class GridHolder {
    MyGridView gridView;
    TextView titleView;
    final ChooseAdapter owner;

    private GridHolder(ChooseAdapter adapter) {
        owner = adapter;
    }

    GridHolder(ChooseAdapter adapter, byte b) {
        this(adapter);
    }
}
