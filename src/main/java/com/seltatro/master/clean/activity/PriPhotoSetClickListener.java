/*
 * Validates the password typed on the setup screen: blank input shows one message, input of
 * exactly four characters after trimming hides the keyboard and goes to onPasswordConfirmed, and
 * any other length shows the password hint.
 */
package com.seltatro.master.clean.activity;

import android.view.View;
import android.widget.Toast;

import com.seltatro.master.clean.KeyboardUtil;
import com.seltatro.master.clean.StringUtils;

final class PriPhotoSetClickListener implements View.OnClickListener {
    final PriPhotoSetActivity activity;

    PriPhotoSetClickListener(PriPhotoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String password = activity.passwordInput.getText().toString().trim();
        if (StringUtils.isEmpty(password)) {
            Toast.makeText(activity, activity.nothingInputText, Toast.LENGTH_LONG).show();
        } else {
            // For example " 12345 " trims to five characters and falls through to the hint toast.
            if (password.length() == 4) {
                KeyboardUtil.hide(activity);
                PriPhotoSetActivity.onPasswordConfirmed(activity, password);
            } else {
                Toast.makeText(activity, activity.passwordHint, Toast.LENGTH_LONG).show();
            }
        }
    }
}
