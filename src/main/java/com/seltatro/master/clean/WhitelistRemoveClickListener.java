/*
 * Forwards a remove tap on one whitelist row to the adapter's listener, passing the AppInfo fixed
 * when this listener was built.
 */
package com.seltatro.master.clean;

import android.view.View;

final class WhitelistRemoveClickListener implements View.OnClickListener {
    final AppInfo appInfo;
    final WhitelistAdapter adapter;

    WhitelistRemoveClickListener(WhitelistAdapter adapter, AppInfo appInfo){
        this.adapter = adapter;
        this.appInfo = appInfo;
    }

    @Override
    public final void onClick(View view) {
        // With no listener set on the adapter, the tap is ignored.
        if(this.adapter.listener != null) {
            this.adapter.listener.onRemove(this.appInfo);
        }

    }
}
