/*
 * Click handler bound to one AppAdapter row and its AppInfo. It copies the check box's state onto
 * the item and then reports it to the adapter's listener when one is set.
 */
package com.seltatro.master.clean;

import android.view.View;

/**
 * An app row's check box: stores the new state on the item, then tells the adapter's listener.
 */
final class AppItemCheckListener implements View.OnClickListener {
    final AppAdapter adapter;
    final AppAdapterViewHolder holder;
    final AppInfo info;

    AppItemCheckListener(AppAdapter adapter, AppAdapterViewHolder holder, AppInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        // The click has already toggled the box, so this is its new state.
        boolean checked = holder.checkBox.isChecked();
        info.setSelected(checked);
        // With no listener, the item still keeps the new state.
        if (adapter.listener != null) {
            adapter.listener.onItemChecked(checked, info);
        }
    }
}
