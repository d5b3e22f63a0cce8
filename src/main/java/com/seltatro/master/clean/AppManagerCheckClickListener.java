/*
 * Click handler bound to one app manager row. It stores the box's post-click state as the entry's
 * selected flag. It then reports the state, with the row's package name, to the adapter's listener
 * if one is set.
 */
package com.seltatro.master.clean;

import android.view.View;

/**
 * App manager row check box: marks the entry and tells the screen which package was checked.
 */
final class AppManagerCheckClickListener implements View.OnClickListener {
    final AppManagerAdapter adapter;
    final AppManagerViewHolder holder;
    final AppRecord entry;
    /**
     * This name, not entry.getPackageName(), is what the listener receives.
     */
    final String packageName;

    AppManagerCheckClickListener(AppManagerAdapter adapter, AppManagerViewHolder holder, AppRecord entry, String packageName) {
        this.adapter = adapter;
        this.holder = holder;
        this.entry = entry;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(View v) {
        boolean checked = holder.checkBox.isChecked();
        entry.setSelected(checked);
        if (adapter.listener != null) {
            adapter.listener.onAppChecked(checked, packageName);
        }
    }
}
