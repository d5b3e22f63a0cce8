/*
 * Confirm listener for the delete dialog of PictureListActivity: it dismisses the dialog, then
 * hands the list given at construction to deleteSelected.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

import java.util.List;

final class PictureListConfirmDeleteListener implements View.OnClickListener {
    final PictureListActivity activity;
    /**
     * Stored as given, not copied, so changes made to that list before the click are seen by
     * deleteSelected.
     */
    final List list;

    /**
     * The list is captured when the listener is built, and those items are the ones removed on
     * click.
     */
    PictureListConfirmDeleteListener(PictureListActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is closed before the items are removed.
        DialogHelper.dismissDialog(activity.dialog);
        PictureListActivity.deleteSelected(activity, list);
    }
}
