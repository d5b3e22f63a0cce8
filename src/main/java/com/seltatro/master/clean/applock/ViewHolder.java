package com.seltatro.master.clean.applock;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

    private ViewHolder(final AppLockAdapter items) {
        super();
        this.item = items;
    }

    ViewHolder(final AppLockAdapter items, final byte ignored) {
        this(items);
    }

    final AppLockAdapter item;

    ImageView iconView;

    TextView nameView;

    TextView recommendView;

    ImageView lockView;
}
