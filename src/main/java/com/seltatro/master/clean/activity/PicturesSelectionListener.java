/*
 * Selection callback for PicturesActivity that keeps three things in step when a checkbox changes.
 * These are each PhotoEntry's own flag, the activity's static onSelectionChanged hook and the
 * selectedPhotos list.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.PhotoEntry;
import com.seltatro.master.clean.SelectionListener;

final class PicturesSelectionListener implements SelectionListener {
    final PicturesActivity activity;

    PicturesSelectionListener(PicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectionChanged(boolean selected, Object data) {
        // Only PhotoEntry payloads are handled. Null or other types leave the selection untouched.
        if (data == null || !(data instanceof PhotoEntry)) {
            return;
        }
        PhotoEntry photo = (PhotoEntry) data;
        // The photo's own flag is set before onSelectionChanged runs, so that call sees the new state.
        photo.setSelected(selected);
        // Runs before selectedPhotos is updated, so the hook sees the list as it was before this
        // change.
        PicturesActivity.onSelectionChanged(activity, selected, photo);
        activity.viewPager.getCurrentItem();
        // selectedPhotos holds each photo once. Selecting twice adds nothing, and deselecting an
        // absent photo does nothing.
        if (selected) {
            // contains depends on PhotoEntry equality to detect an entry that is already present.
            if (!activity.selectedPhotos.contains(photo)) {
                activity.selectedPhotos.add(photo);
            }
        } else {
            if (activity.selectedPhotos.contains(photo)) {
                activity.selectedPhotos.remove(photo);
            }
        }
    }
}
