/*
 * Keeps the picture viewer's two selection records in step when a photo is checked or unchecked.
 * One record holds pager positions and the other holds the photo objects. The photo's own flag and
 * the activity's callback are updated first, then both lists. Items that are not a PhotoEntry are
 * ignored.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.PhotoEntry;
import com.seltatro.master.clean.SelectionListener;

final class PicViewerSelectionListener implements SelectionListener {
    final PicViewerActivity activity;

    PicViewerSelectionListener(PicViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectionChanged(boolean checked, Object item) {
        if (item != null && item instanceof PhotoEntry) {
            PhotoEntry photo = (PhotoEntry) item;
            photo.setChecked(checked);
            PicViewerActivity.onSelectionChanged(activity, checked, photo);
            // indexes holds pager positions, taken from the visible page, while checkedEntries holds
            // the photos themselves.
            int currentIndex = activity.viewPager.getCurrentItem();
            // Both additions are guarded by contains, so checking the same page twice leaves one
            // entry in each list.
            if (checked) {
                if (!activity.indexes.contains(currentIndex)) {
                    activity.indexes.add(currentIndex);
                }
                if (!activity.checkedEntries.contains(photo)) {
                    activity.checkedEntries.add(photo);
                }
            } else {
                if (activity.indexes != null) {
                    // The position is removed only if the list contains it and it is below the
                    // list's size. The size check keeps the call inside the list's bounds.
                    if (activity.indexes.contains(currentIndex) && currentIndex < activity.indexes.size()) {
                        activity.indexes.remove(currentIndex);
                    }
                }
                if (activity.checkedEntries.contains(photo)) {
                    activity.checkedEntries.remove(photo);
                }
            }
        }
    }
}
