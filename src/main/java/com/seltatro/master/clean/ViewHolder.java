package com.seltatro.master.clean;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
  final AppAdapter adapter;
  ImageView icon;
  TextView title;
  CheckBox checkBox;

  private ViewHolder(AppAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * The byte argument is ignored.
   */
  ViewHolder(AppAdapter adapter, byte ignored) {
    this(adapter);
  }
}
