/*
 * Puts the recovery screen's status text back to its hint whenever the password field is about to
 * change.
 */
package com.seltatro.master.clean.activity;

import android.text.Editable;
import android.text.TextWatcher;

// 输入密码框的文本变化监听
final class PPResVerTextWatcher implements TextWatcher {

    final PPResVerActivity activity;

    PPResVerTextWatcher(PPResVerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        // Runs before every edit, deletions included, so an earlier status message is cleared as
        // soon as the user edits again.
        activity.stateText.setText(activity.hintText);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }

}
