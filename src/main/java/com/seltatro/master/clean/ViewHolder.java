package com.seltatro.master.clean;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
  final ListAdapter adapter;
  ImageView icon;
  TextView title;
  CheckBox checkBox;

  private ViewHolder(ListAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * The byte argument is ignored.
   */
  ViewHolder(ListAdapter adapter, byte ignored) {
    this(adapter);
  }
}
