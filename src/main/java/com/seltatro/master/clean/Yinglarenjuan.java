package com.seltatro.master.clean;

import android.view.View;

final class Yinglarenjuan implements View.OnClickListener {
    final Chongbenwucun adapter;
    final ViewHolder2 holder;
    final CleanItem item;

    Yinglarenjuan(Chongbenwucun adapter, ViewHolder2 holder, CleanItem item) {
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
        item.setSelected(checked);
        if (adapter.listener != null) {
            adapter.listener.onSelectionChanged(checked, item);
        }
    }
}
