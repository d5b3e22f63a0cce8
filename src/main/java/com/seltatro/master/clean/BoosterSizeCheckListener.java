/*
 * Click handler that copies a booster row's check state into its record, then reports the row's
 * size to the adapter's listener, signed by that state.
 */
package com.seltatro.master.clean;

import android.view.View;

/**
 * Booster row check box below Android O: the row's size is added to or taken from the total.
 */
final class BoosterSizeCheckListener implements View.OnClickListener {
    final BoosterItemAdapter adapter;
    final AppItemViewHolder holder;
    final AppRecord item;
    final long size;

    BoosterSizeCheckListener(BoosterItemAdapter adapter, AppItemViewHolder holder, AppRecord item, long size) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.size = size;
    }

    @Override
    public final void onClick(View v) {
        // The box toggles before onClick runs, so this reads the new state; e.g. a 2048-byte row
        // sends +2048 when checked and -2048 when unchecked.
        boolean checked = holder.checkBox.isChecked();
        item.setSelected(checked);
        if (adapter.listener != null) {
            adapter.listener.updateTotal(checked ? size : -size);
        }
    }
}
