package com.seltatro.master.clean;

import android.view.View;

final class SimilarCheckListener implements View.OnClickListener {
    final SimilarPicAdapter host;
    final ItemHolder viewHolder;
    final PhotoEntry file;

    // 构造函数，初始化成员变量
    SimilarCheckListener(SimilarPicAdapter adapter, ItemHolder holder, PhotoEntry item) {
        host = adapter;
        viewHolder = holder;
        file = item;
    }

    // 点击事件处理方法
    @Override
    public final void onClick(View view) {
        boolean isChecked = viewHolder.checkBox.isChecked();
        file.setSelected(isChecked);
        
        if (host.listener != null) {
            host.listener.onSelectionChanged(isChecked, file);
        }
    }
}
