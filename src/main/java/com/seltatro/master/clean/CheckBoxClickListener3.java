package com.seltatro.master.clean;

import android.view.View;

final class CheckBoxClickListener3 implements View.OnClickListener {
    final PictureFragment3 owner;

    CheckBoxClickListener3(PictureFragment3 owner) {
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
