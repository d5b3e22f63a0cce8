/*
 * Sends the row's item to the adapter listener's onRemove. The listener is read at click time, so
 * setting it after the row is bound still works.
 */
package com.seltatro.master.clean;

import android.view.View;

/**
 * A row's delete area: hands the row's item to the adapter's listener, if one is set.
 */
final class ForwardingClickListener implements View.OnClickListener {
    final NotificationAdapter adapter;
    final NotificationItem item;

    ForwardingClickListener(NotificationAdapter adapter, NotificationItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onRemove(item);
        }
    }
}
