/*
 * Keeps the checkedList and running totalSize of PicturesShowNewActivity in step with single-item
 * checkbox changes, then shows the new total through SizeFormatter. Only ExtendedFileItem data is
 * handled; anything else, null included, is ignored and nothing changes.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.ExtendedFileItem;
import com.seltatro.master.clean.SelectionListener;
import com.seltatro.master.clean.SizeFormatter;

/**
 * Item checked change -> update checked list and delete size.
 */
final class PicturesShowNewSelectionListener implements SelectionListener {
    final PicturesShowNewActivity activity;

    PicturesShowNewSelectionListener(PicturesShowNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectionChanged(boolean checked, Object data) {
        if (data != null && data instanceof ExtendedFileItem) {
            ExtendedFileItem fileItem = (ExtendedFileItem) data;
            // The size is read once and used for either direction.
            long delta = fileItem.getSize();
            // The contains checks keep each item in checkedList at most once. totalSize moves by
            // the item's size on every call: checking a 2048-byte file adds 2048, unchecking
            // subtracts it.
            if (checked) {
                if (!activity.checkedList.contains(fileItem)) {
                    activity.checkedList.add(fileItem);
                }
                activity.totalSize = delta + activity.totalSize;
            } else {
                if (activity.checkedList.contains(fileItem)) {
                    activity.checkedList.remove(fileItem);
                }
                activity.totalSize = activity.totalSize - delta;
            }
            // The size label is rewritten on every handled call, even when checkedList itself did
            // not change.
            activity.deleteSizeView.setText(SizeFormatter
                    .format(activity.totalSize));
        }
    }
}
