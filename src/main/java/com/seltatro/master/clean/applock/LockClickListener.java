/*
 * Click handler for one row's lock icon, holding the adapter, record and holder from a single
 * bind. It flips the record's locked flag, updates that row's icon and label right away, then
 * reports the record to the adapter's listener.
 */
package com.seltatro.master.clean.applock;

import android.view.View;

import com.seltatro.master.clean.R;
import com.seltatro.master.clean.ViewUtils;
import com.seltatro.master.clean.LockUtils;
import com.seltatro.master.clean.AppRecord;

/**
 * Toggles the lock state of an app row.
 */
final class LockClickListener implements View.OnClickListener {
    LockClickListener(final AppLockAdapter adapter, final AppRecord appInfo, final AppLockViewHolder holder) {
        super();
        this.adapter = adapter;
        this.appInfo = appInfo;
        this.holder = holder;
    }

    final AppLockAdapter adapter;

    final AppRecord appInfo;

    final AppLockViewHolder holder;

    @Override
    public final void onClick(final View view) {
        // Without a listener the click is ignored completely and the record keeps its state.
        if (this.adapter.listener != null) {
            boolean locked = this.appInfo.isLocked();
            String packageName = this.appInfo.getPackageName();
            // Unlocking always shows the unlock icon and restores the label. Locking changes the
            // icon and text only when the checker is enabled and locking is supported, yet the
            // record is marked locked either way.
            if (locked) {
                locked = false;
                this.holder.lockView.setImageResource(R.drawable.icon_unlock);
                this.adapter.updateLabel(packageName, this.holder.recommendView);
            } else {
                locked = true;
                if (this.adapter.checker.isEnabled(this.adapter.context) && LockUtils.isSupported()) {
                    this.holder.lockView.setImageResource(R.drawable.icon_lock);
                    this.holder.recommendView.setText(this.adapter.protectedText);
                    ViewUtils.startMarquee(this.holder.recommendView);
                }

            }

            // The flag is set before the callback so the listener sees the new state.
            this.appInfo.setLocked(locked);
            this.adapter.listener.onLockChanged(this.appInfo);
        }

    }
}
