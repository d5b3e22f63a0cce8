/*
 * Tracks the similar-picture selection. It sets the photo's selected flag, keeps a byte total and
 * a list of the selected photos, and then shows the count and formatted size in two labels. Items
 * that are not a PhotoEntry are ignored.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.PhotoEntry;
import com.seltatro.master.clean.SelectionListener;
import com.seltatro.master.clean.SizeFormatter;

final class SimilarPicSelectionListener implements SelectionListener {
    final SimilarPicActivity activity;

    SimilarPicSelectionListener(SimilarPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectionChanged(boolean checked, Object item) {
        if (item != null && item instanceof PhotoEntry) {
            PhotoEntry photo = (PhotoEntry) item;
            photo.setSelected(checked);
            long fileSize = photo.getFileSize();
            if (checked) {
                // The total changes on every event, while the list only changes through the
                // contains guards, so a duplicate check is not counted twice.
                activity.totalSize += fileSize;
                if (!activity.selectedPics.contains(photo)) {
                    activity.selectedPics.add(photo);
                }
            } else {
                activity.totalSize -= fileSize;
                // The total never goes below zero. For example, a total of 1000 minus a 1500-byte
                // photo gives -500, which is clamped to 0.
                if (activity.totalSize < 0) {
                    activity.totalSize = 0;
                }
                if (activity.selectedPics.contains(photo)) {
                    activity.selectedPics.remove(photo);
                }
            }
            // The count comes from the list's size, not from the number of events, so it matches
            // the number of distinct selected photos.
            int selected = activity.selectedPics.size();
            activity.delNumText.setText(String.valueOf(selected));
            String formatted = SizeFormatter.format(activity.totalSize);
            activity.delSizeText.setText(formatted);
        }
    }
}
