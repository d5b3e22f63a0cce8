/*
 * Handles the select-all checkbox of PicturesShowNewActivity by applying its new state to every
 * item in the static pictures list. It sets each item's flag and adds or removes items from
 * checkedList without duplicates. It sets totalSize from scratch, swaps the label between
 * cancelAllText and selectAllText, and finally asks refreshPictures to redraw. It shares
 * checkedList and totalSize with PicturesShowNewSelectionListener, whose per-item changes build on
 * the total set here.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.ExtendedFileItem;
import com.seltatro.master.clean.SizeFormatter;

/**
 * Select all / cancel all toggle.
 */
final class PicturesShowNewSelectAllListener implements View.OnClickListener {
    final PicturesShowNewActivity activity;

    PicturesShowNewSelectAllListener(PicturesShowNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The box's state after the click sets the direction: checked selects every item in
        // pictures, unchecked deselects them all.
        boolean enabled = activity.selectAllBox.isChecked();
        // Summed only in the checked branch; an unchecking click leaves it at 0.
        long selectedSize = 0L;
        for (ExtendedFileItem item : PicturesShowNewActivity.pictures) {
            item.setSelected(enabled);
            if (enabled) {
                selectedSize += item.getSize();
                if (!activity.checkedList.contains(item)) {
                    activity.checkedList.add(item);
                }
            } else {
                if (activity.checkedList.contains(item)) {
                    activity.checkedList.remove(item);
                }
            }
        }
        // totalSize is replaced, not added to. Selecting all sets it to the sum of every item's
        // size, e.g. three 1 MB files give 3 MB. Clearing sets it to 0. The label then offers the
        // opposite action.
        if (enabled) {
            activity.checkedCountView.setText(activity.cancelAllText);
            activity.totalSize = selectedSize;
            activity.deleteSizeView.setText(SizeFormatter
                    .format(activity.totalSize));
        } else {
            activity.checkedCountView.setText(activity.selectAllText);
            activity.totalSize = 0L;
            activity.deleteSizeView.setText(SizeFormatter
                    .format(activity.totalSize));
        }
        // The refresh runs last, after the item flags and labels are set.
        PicturesShowNewActivity.refreshPictures(activity, PicturesShowNewActivity.pictures);
    }
}
