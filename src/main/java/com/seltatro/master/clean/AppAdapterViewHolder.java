/*
 * Holds one row's icon, title and check box, looked up once and kept in the row's tag, plus the
 * adapter.
 */
package com.seltatro.master.clean;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class AppAdapterViewHolder {
  final AppAdapter adapter;
  ImageView icon;
  TextView title;
  CheckBox checkBox;

  AppAdapterViewHolder(AppAdapter adapter) {
    this.adapter = adapter;
  }
}
