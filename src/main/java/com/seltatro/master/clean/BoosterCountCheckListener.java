/*
 * Booster row click handler that reports a change rather than a state. A check adds 1 to the
 * listener's total and an uncheck takes away 1, while the record's selected flag keeps the state
 * itself.
 */
package com.seltatro.master.clean;

import android.view.View;

/**
 * Booster row check box from Android O on: the total counts apps, so each row adds or takes one.
 */
final class BoosterCountCheckListener implements View.OnClickListener {
    final BoosterItemAdapter adapter;
    final AppItemViewHolder holder;
    final AppRecord item;

    BoosterCountCheckListener(BoosterItemAdapter adapter, AppItemViewHolder holder, AppRecord item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        boolean checked = holder.checkBox.isChecked();
        item.setSelected(checked);
        if (adapter.listener != null) {
            // Each click flips the box, so the deltas sum to the number of checked rows.
            adapter.listener.updateTotal(checked ? 1 : -1);
        }
    }
}
