/*
 * On click, logs the private-photo event and then opens the photo chooser activity, expecting a
 * result back.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.view.View;

import com.seltatro.master.clean.EventLogger;
import com.seltatro.master.clean.IntentKeys;

final class PriPhotoChooseClickListener implements View.OnClickListener {
    final PriPhotoActivity activity;

    PriPhotoChooseClickListener(PriPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.with(activity).event(IntentKeys.PRIVATE_PHOTO_EVENT).track();
        Intent intent = new Intent(activity, PPChooiseActivity.class);
        // Request code 9 is the value the activity's result handling must match to recognise this
        // chooser's reply.
        activity.startActivityForResult(intent, 9);
    }
}
