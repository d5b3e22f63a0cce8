package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.PhotoEntry;
import com.seltatro.master.clean.SelectionListener;
import com.seltatro.master.clean.SizeFormatter;

/**
 * Keeps a running byte total of the checked pictures and shows it formatted in the delete-size
 * label. Each check or uncheck adjusts the total by the photo's size and updates the checked list.
 * Items that are not a PhotoEntry change nothing.
 */
final class PicturesShowSelectionListener implements SelectionListener {
    final PicturesShowActivity activity;

    PicturesShowSelectionListener(PicturesShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectionChanged(boolean checked, Object item) {
        if (item != null && item instanceof PhotoEntry) {
            PhotoEntry photo = (PhotoEntry) item;

            long fileSize = photo.getSize();
            if (checked) {
                if (!activity.checkedPictures.contains(photo)) {
                    activity.checkedPictures.add(photo);
                }
                // The total changes on every event, separately from the contains guard. For
                // example, checking photos of 2 MB and 3 MB gives 5 MB, and then unchecking the 2
                // MB photo gives 3 MB.
                activity.selectedSize += fileSize;
            } else {
                if (activity.checkedPictures.contains(photo)) {
                    activity.checkedPictures.remove(photo);
                }
                activity.selectedSize -= fileSize;
            }
            // The label is refreshed after each change, so it always shows the latest total.
            String formatted = SizeFormatter.format(activity.selectedSize);
            activity.deleteSizeText.setText(formatted);
        }
    }
}
