/*
 * Restore button of the private photo screen. With photos selected it starts a stats event, builds
 * a message with the count, and opens the confirm dialog in mode 2, which
 * PriPhotoDialogConfirmListener turns into a restore thread.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.StatsEventFactory;

final class PriPhotoRestoreClickListener implements View.OnClickListener {
    final PriPhotoActivity activity;

    PriPhotoRestoreClickListener(PriPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With nothing selected the tap does nothing at all, not even logging.
        if (!CollectionUtils.isEmpty(activity.selectedPhotos)) {
            StatsEventFactory.createEvent(activity).load(AppConfig.KEY_PRI_PHOTO_RESTORE).start();
            // For three photos the text is prefix + "3" + suffix + separator + description; it
            // goes with the restore label and 2.
            StringBuilder builder = new StringBuilder(activity.restoreHintPrefix);
            // The suffix is deleteHintSuffix, the same one the delete message uses, so both texts
            // end their count in the same way.
            builder.append(activity.selectedPhotos.size()).append(activity.deleteHintSuffix)
                   .append(IntentKeys.newline).append(activity.restoreDesc);
            String s = builder.toString();
            PriPhotoActivity.showConfirmDialog(activity, s, activity.restoreLabel, 2);
        }
    }
}
