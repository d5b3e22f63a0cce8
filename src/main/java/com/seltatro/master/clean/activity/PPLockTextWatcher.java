/*
 * Debounces edits to the lock screen's input: each change resets the status text to the hint and
 * reschedules message 2 with the full text, so the handler only sees text left unchanged for 800
 * ms.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

final class PPLockTextWatcher implements TextWatcher {
    final PPLockActivity activity;

    PPLockTextWatcher(PPLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        activity.stateText.setText(activity.hintText);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Dropping any queued message 2 first makes a burst of keystrokes end in a single delayed
        // message carrying the latest text.
        activity.handler.removeMessages(2);
        String content = s.toString();
        Message message = Message.obtain();
        message.what = 2;
        message.obj = content;
        activity.handler.sendMessageDelayed(message, 800);
    }
}
