/*
 * Handles OK on PhotoCleaner's removingProgress dialog: it closes that dialog if there is one,
 * then opens PriPhotoSetActivity through ActivityNavigator from the cleaner's activity.
 */
package com.seltatro.master.clean;

import android.view.View;

import com.seltatro.master.clean.activity.PriPhotoSetActivity;

/** OK of the progress of setting the old vault aside: a new password is set up next. */
final class RemoveProgressListener implements View.OnClickListener {
    final PhotoCleaner cleaner;

    RemoveProgressListener(PhotoCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public final void onClick(View v) {
        if (cleaner.removingProgress != null) {
            cleaner.removingProgress.dismiss();
        }
        ActivityNavigator.navigate(cleaner.activity, PriPhotoSetActivity.class);
    }
}
