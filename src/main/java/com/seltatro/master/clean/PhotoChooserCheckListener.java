/*
 * Check box click handler for one row of PhotoChooserAdapter. It copies the box's state onto the
 * row's CleanItem and then reports it to the adapter's listener, if one is set. The box has
 * already toggled when onClick runs, so isChecked gives the new state.
 */
package com.seltatro.master.clean;

import android.view.View;

final class PhotoChooserCheckListener implements View.OnClickListener {
    final PhotoChooserAdapter adapter;
    final RowViewHolder holder;
    final CleanItem file;

    // 构造函数
    PhotoChooserCheckListener(PhotoChooserAdapter adapter, RowViewHolder holder, CleanItem file) {
        this.adapter = adapter;
        this.holder = holder;
        this.file = file;
    }

    // 实现点击事件方法
    @Override
    public final void onClick(View view) {
        boolean isChecked = holder.checkBox.isChecked();
        file.setSelected(isChecked);
        if (adapter.listener != null) {
            adapter.listener.onSelectionChanged(isChecked, file);
        }
    }
}
