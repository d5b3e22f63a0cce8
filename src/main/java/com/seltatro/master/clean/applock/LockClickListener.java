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
    LockClickListener(final AppLockAdapter info, final AppRecord listener, final ViewHolder holder) {
        super();
        this.info = info;
        this.listener = listener;
        this.holder = holder;
    }

    final AppLockAdapter info;

    final AppRecord listener;

    final ViewHolder holder;

    @Override
    public final void onClick(final View view) {
        if (this.info.listener != null) {
            boolean locked = this.listener.isLocked();
            String packageName = this.listener.getPackageName();
            if (locked) {
                locked = false;
                this.holder.lockView.setImageResource(R.drawable.icon_unlock);
                this.info.updateLabel(packageName, this.holder.recommendView);
            } else {
                locked = true;
                if (this.info.checker.isEnabled(this.info.context) && LockUtils.isSupported()) {
                    this.holder.lockView.setImageResource(R.drawable.icon_lock);
                    this.holder.recommendView.setText(this.info.protectedText);
                    ViewUtils.startMarquee(this.holder.recommendView);
                }

            }

            this.listener.setLocked(locked);
            this.info.listener.onLockChanged(this.listener);
        }

    }
}
