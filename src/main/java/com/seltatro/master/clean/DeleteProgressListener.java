/*
 * Closes the delete progress dialog if there is one, then moves the cleaner's activity to the
 * password setup screen.
 */
package com.seltatro.master.clean;

import android.view.View;

import com.seltatro.master.clean.activity.PriPhotoSetActivity;

/** OK of the old vault's delete progress: a new password is set up next. */
final class DeleteProgressListener implements View.OnClickListener {
    final PhotoCleaner cleaner;

    DeleteProgressListener(PhotoCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public final void onClick(View v) {
        // Navigation still happens when no progress dialog exists.
        if (cleaner.deletingProgress != null) {
            cleaner.deletingProgress.dismiss();
        }
        ActivityNavigator.navigate(cleaner.activity, PriPhotoSetActivity.class);
    }
}
