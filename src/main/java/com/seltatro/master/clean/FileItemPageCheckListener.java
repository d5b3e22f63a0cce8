/*
 * Forwards clicks on a preview page's checkbox to the fragment's selection listener. It reads the
 * fragment's fields at click time, so a listener set later still receives the clicks.
 */
package com.seltatro.master.clean;

import android.view.View;

final class FileItemPageCheckListener implements View.OnClickListener {
    final FileItemPageFragment owner;

    FileItemPageCheckListener(FileItemPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Sends the checkbox state as read at click time, together with the picture. With no
        // listener, the click is ignored.
        boolean checked = owner.checkBox.isChecked();
        if (owner.listener != null) {
            owner.listener.onSelectionChanged(checked, owner.picture);
        }
    }
}
