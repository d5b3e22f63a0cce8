/*
 * Check-box handler for one photo in a day grid: it copies the new state into the CleanItem, then
 * tells the adapter's listener, if there is one, with the item as payload.
 */
package com.seltatro.master.clean;

import android.view.View;

final class DayPhotoCheckListener implements View.OnClickListener {
    final DayPhotoGridAdapter adapter;
    final DayPhotoHolder holder;
    final CleanItem item;

    DayPhotoCheckListener(DayPhotoGridAdapter adapter, DayPhotoHolder holder, CleanItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    /**
     * The box has already toggled, so its state is the new one.
     */
    @Override
    public final void onClick(View v) {
        boolean checked = holder.checkBox.isChecked();
        // Updating the item first means the listener already sees the model in its new state.
        item.setSelected(checked);
        if (adapter.listener != null) {
            adapter.listener.onSelectionChanged(checked, item);
        }
    }
}
