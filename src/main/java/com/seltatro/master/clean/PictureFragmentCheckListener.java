/*
 * Click listener for a PictureFragment's check box. It reads the fragment's listener, checkBox and
 * data fields at click time, so checkBox and data must be set before a click can arrive while a
 * listener is present.
 */
package com.seltatro.master.clean;

import android.view.View;

final class PictureFragmentCheckListener implements View.OnClickListener {
    final PictureFragment owner;

    PictureFragmentCheckListener(PictureFragment owner) {
        this.owner = owner;
    }

    /**
     * Sends the check box state after the click with the fragment's item; no listener, no call.
     */
    @Override
    public final void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onSelectionChanged(owner.checkBox.isChecked(), owner.data);
        }
    }
}
