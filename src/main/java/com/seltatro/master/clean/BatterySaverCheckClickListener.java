package com.seltatro.master.clean;

import android.view.View;

final class BatterySaverCheckClickListener implements View.OnClickListener {

    final BatterySaverAdapter host;
    final PhotoGridHolder item;
    final AppRecord callback;

    BatterySaverCheckClickListener(BatterySaverAdapter host, PhotoGridHolder item, AppRecord callback) {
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
