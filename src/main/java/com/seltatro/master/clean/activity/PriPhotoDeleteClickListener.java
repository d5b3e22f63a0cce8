/*
 * Handles the delete button of the private photo screen. When photos are selected it logs a stats
 * event, builds a message with the selection count from the activity's strings, and opens the
 * confirm dialog in mode 1. PriPhotoDialogConfirmListener later turns mode 1 into a delete thread.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.StatsEventFactory;

final class PriPhotoDeleteClickListener implements
        View.OnClickListener {

    /**
     * The selection and the hint strings live on the activity and are read at click time, so the
     * count matches the selection at the moment of the tap.
     */
    private final PriPhotoActivity activity;

    PriPhotoDeleteClickListener(PriPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Does nothing when no photo is selected, so the confirm dialog never reports a count of
        // zero.
        if (!CollectionUtils.isEmpty(activity.selectedPhotos)) {
            StatsEventFactory.createEvent(activity).log(AppConfig.EVENT_PRIVATE_SEND).commit();
            // Builds the dialog text as prefix, count, suffix, separator, warning; three selected
            // photos gives deleteHintPrefix + "3" + deleteHintSuffix + newline + deleteWarn.
            StringBuilder mStringBuffer = new StringBuilder(activity.deleteHintPrefix);
            mStringBuffer.append(activity.selectedPhotos.size()).append(activity.deleteHintSuffix).append(IntentKeys.newline).append(activity.deleteWarn);
            String message = mStringBuffer.toString();
            // The trailing 1 picks delete mode for the dialog's confirm path.
            PriPhotoActivity.showConfirmDialog(activity, message, activity.deleteLabel,1);
        }
    }
}
