/*
 * Small helpers that build DialogBuilder instances with a chosen layout and size, and close a
 * dialog only if it exists and is showing.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.app.Dialog;

public final class DialogHelper {

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            // cancel rather than dismiss, so a registered cancel listener also runs.
            dialog.cancel();
        }
    }

    public static DialogBuilder createLayoutDialog(Activity activity) {
        return new DialogBuilder(activity).setLayout(R.layout.layout_dialog).setDefaultWidth().setDefaultHeight();
    }

    public static DialogBuilder createCustomDialog(Activity activity, int layoutId, int width, int height) {
        return new DialogBuilder(activity).setLayout(layoutId).setWidth(width).setHeight(height);
    }
}
