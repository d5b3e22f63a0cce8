package com.seltatro.master.clean;

import android.view.View;

final class CheckBoxClickListener2 implements View.OnClickListener {

    final BatterySaverAdapter host;
    final BatterySaverRowHolder item;
    final AppInfo2 callback;

    CheckBoxClickListener2(BatterySaverAdapter host, BatterySaverRowHolder item, AppInfo2 callback) {
        this.host = host;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        boolean confirmed = item.checkBox.isChecked();
        callback.setChecked(confirmed);
        if (host.listener != null){
            host.listener.onItemChecked(confirmed, callback);
        }
    }

}
