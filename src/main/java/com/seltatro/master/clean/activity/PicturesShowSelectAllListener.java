/*
 * Applies the select-all box's state to every picture in the shared picture list and keeps the
 * activity's checked list in step. It then sets the toggle label and the selected-size text and
 * redraws the grid.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.PhotoEntry;
import com.seltatro.master.clean.SizeFormatter;

final class PicturesShowSelectAllListener implements View.OnClickListener {
    final PicturesShowActivity activity;

    PicturesShowSelectAllListener(PicturesShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        boolean checked = activity.selectAllBox.isChecked();
        long totalSize = 0;
        for (PhotoEntry entry : PicturesShowActivity.pictures) {
            entry.setChecked(checked);
            if (checked) {
                totalSize += entry.getSize();
                // The contains checks keep the checked list free of duplicates when checking, and
                // skip entries that were never checked when unchecking.
                if (!activity.checkedPictures.contains(entry)) {
                    activity.checkedPictures.add(entry);
                }
            } else if (activity.checkedPictures.contains(entry)) {
                activity.checkedPictures.remove(entry);
            }
        }
        if (checked) {
            activity.checkedCountText.setText(activity.cancelAllText);
            // The total sums every picture, not only newly checked ones, so it replaces the
            // earlier selection size. For example, pictures of 100 and 250 bytes give 350.
            activity.selectedSize = totalSize;
            String formatted = SizeFormatter.format(activity.selectedSize);
            activity.deleteSizeText.setText(formatted);
        } else {
            activity.checkedCountText.setText(activity.allCheckedText);
            activity.selectedSize = 0;
            String formatted = SizeFormatter.format(activity.selectedSize);
            activity.deleteSizeText.setText(formatted);
        }
        PicturesShowActivity.refreshGrid(activity, PicturesShowActivity.pictures);
    }
}
