/*
 * Battery saver row click handler. It writes the box's post-click state into the record's checked
 * flag (not selected, as the other row handlers do) and then passes it to the adapter's listener
 * when one is set.
 */
package com.seltatro.master.clean;

import android.view.View;

final class BatterySaverCheckClickListener implements View.OnClickListener {

    final BatterySaverAdapter adapter;
    final BatterySaverRowHolder holder;
    final AppRecord app;

    BatterySaverCheckClickListener(BatterySaverAdapter adapter, BatterySaverRowHolder holder, AppRecord app) {
        this.adapter = adapter;
        this.holder = holder;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        boolean checked = holder.checkBox.isChecked();
        app.setChecked(checked);
        if (adapter.listener != null){
            adapter.listener.onItemChecked(checked, app);
        }
    }

}
