/*
 * Applies a selection change to an ExtendedFileItem: it sets the item's flag, lets the activity
 * react through updateSelection, then keeps the activity's selectedPictures list in step. Null and
 * other object types are ignored.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.ExtendedFileItem;
import com.seltatro.master.clean.SelectionListener;

final class PicturesNewSelectionListener implements SelectionListener {

    private final PicturesNewActivity activity;

    PicturesNewSelectionListener(PicturesNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectionChanged(boolean selected, Object object) {
        if (object != null && object instanceof ExtendedFileItem) {
            final ExtendedFileItem photo = (ExtendedFileItem) object;
            photo.setSelected(selected);
            PicturesNewActivity.updateSelection(activity, selected, photo);
            if (selected) {
                // The contains check keeps the list free of duplicates when the same item is
                // selected twice.
                if (!activity.selectedPictures.contains(photo)) {
                    activity.selectedPictures.add(photo);
                }
            } else if (activity.selectedPictures.contains(photo)) {
                activity.selectedPictures.remove(photo);
            }
        }
    }
}
