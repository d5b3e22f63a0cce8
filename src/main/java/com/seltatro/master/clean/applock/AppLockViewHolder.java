/*
 * View holder for one row of AppLockAdapter. It keeps the row's icon, name, recommend label and
 * lock icon views so the adapter can reuse them.
 */
package com.seltatro.master.clean.applock;

import android.widget.ImageView;
import android.widget.TextView;

final class AppLockViewHolder {

    AppLockViewHolder(final AppLockAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    final AppLockAdapter adapter;

    ImageView iconView;

    TextView nameView;

    TextView recommendView;

    ImageView lockView;
}
