/*
 * Debounces text entry in PriPhotoVerActivity: each change resets the state view to the hint text
 * and schedules a message 2 with the current text on the activity's handler, so only text left
 * unchanged for 800 ms gets handled.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

final class PriPhotoVerTextWatcher implements TextWatcher {
    final PriPhotoVerActivity activity;

    PriPhotoVerTextWatcher(PriPhotoVerActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.activity.stateView.setText(this.activity.hintText);
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Dropping the pending message first means fast typing gives one delivery, not one per
        // keystroke.
        this.activity.handler.removeMessages(2);
        String obj = editable.toString();
        Message obtain = Message.obtain();
        obtain.what = 2;
        obtain.obj = obj;
        this.activity.handler.sendMessageDelayed(obtain, 800);
    }
}
