/*
 * Confirm button of the password check screen. It rejects blank input with a toast, loads the
 * stored password into the activity's cache when needed, and passes the trimmed entry to
 * verifyPassword.
 */
package com.seltatro.master.clean.activity;

import android.view.View;
import android.widget.Toast;

import com.seltatro.master.clean.StringUtils;

final class PPResVerConfirmClickListener implements
        View.OnClickListener {

    private final PPResVerActivity activity;

    PPResVerConfirmClickListener(PPResVerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Input is trimmed first, so whitespace-only entry counts as empty and shows the hint.
        String editTextString = activity.passwordInput.getText().toString().trim();
        if (StringUtils.isEmpty(editTextString)) {
            Toast.makeText(activity, activity.hintText, Toast.LENGTH_LONG).show();
        } else {
            // The saved password is fetched only when none is cached yet.
            if (StringUtils.isEmpty(activity.correctPassword)) {
                // This read runs on the main thread, during the click.
                activity.correctPassword = activity.privatePhotoStore.getPassword();
            }
            // verifyPassword receives the trimmed text, so surrounding spaces never reach it.
            PPResVerActivity.verifyPassword(activity, editTextString);
        }
    }
}
