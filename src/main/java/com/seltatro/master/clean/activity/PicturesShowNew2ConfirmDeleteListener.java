/*
 * Confirm listener for the delete dialog of PicturesShowNew2Activity. It dismisses the dialog,
 * then passes the list held since construction to deleteSelected.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

import java.util.List;

final class PicturesShowNew2ConfirmDeleteListener implements View.OnClickListener {
    final PicturesShowNew2Activity activity;
    /**
     * Kept as the same reference, not copied.
     */
    final List items;

    PicturesShowNew2ConfirmDeleteListener(PicturesShowNew2Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.dismissDialog(activity.dialog);
        PicturesShowNew2Activity.deleteSelected(activity, items);
    }
}
