/*
 * Select-all checkbox handler for the similar-picture screen. It walks every photo of every
 * PhotoFolder in activity.similarGroups and updates each photo's selected flag and the activity's
 * selectedPics list. It then updates the count label and the size total and redraws the groups.
 * The photo flags, selectedPics and totalSize all belong to SimilarPicActivity, so this listener
 * has to change them together.
 */
package com.seltatro.master.clean.activity;

import android.widget.CompoundButton;

import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.PhotoEntry;
import com.seltatro.master.clean.PhotoFolder;
import com.seltatro.master.clean.SizeFormatter;

import java.util.Iterator;
import java.util.List;

final class SimilarPicSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    final SimilarPicActivity activity;

    SimilarPicSelectAllListener(SimilarPicActivity activity) {
        this.activity = activity;
    }

    /**
     * Select-all toggle: checking selects every unselected photo, and unchecking clears all
     * selections.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!CollectionUtils.isEmpty(activity.similarGroups)) {
            // Counts only photos that change from unselected to selected in this call.
            long totalSize = 0L;
            // The iterator is raw, so each element is cast to PhotoFolder.
            for (Iterator iterator = activity.similarGroups.iterator(); iterator.hasNext();) {
                PhotoFolder folder = (PhotoFolder) iterator.next();
                List<PhotoEntry> photos = folder.getPhotos();
                if (!CollectionUtils.isEmpty(photos)) {
                    for (PhotoEntry photo : photos) {
                        if (isChecked) {
                            // Only photos not yet selected add to totalSize, so checking again
                            // does not count the same photo twice.
                            if (!photo.isSelected()) {
                                photo.setSelected(true);
                                totalSize += photo.getSize();
                                // The contains check keeps selectedPics free of duplicates.
                                if (!activity.selectedPics.contains(photo)) {
                                    activity.selectedPics.add(photo);
                                }
                            } else if (photo.isLocked()) {
                                photo.setSelected(false);
                                if (activity.selectedPics.contains(photo)) {
                                    activity.selectedPics.remove(photo);
                                }
                            }
                        } else {
                            // Unchecking clears every photo, locked or not.
                            photo.setSelected(false);
                            if (activity.selectedPics.contains(photo)) {
                                activity.selectedPics.remove(photo);
                            }
                        }
                    }
                }
            }
            // Checking adds the newly selected photos to the earlier picks; unchecking clears all.
            activity.delNumText.setText(String.valueOf(activity.selectedPics.size()));
            // Example: 10 MB already chosen plus two newly selected 5 MB photos gives 20 MB;
            // unchecking sets 0 whatever had been chosen.
            activity.totalSize = isChecked ? activity.totalSize + totalSize : 0L;
            activity.delSizeText.setText(SizeFormatter.format(activity.totalSize));
            // Skipped when there are no groups, so nothing changes and no labels update.
            SimilarPicActivity.refreshGroups(activity, activity.similarGroups);
        }
    }
}
