/*
 * Static helper for the soft keyboard. A null activity, no focused view or no input method manager
 * each make the call do nothing.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public final class KeyboardUtil {

    /**
     * Hides the soft keyboard of the focused view, if any.
     */
    public static void hide(Activity activity) {
        View view = activity == null ? null : activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                // The focused view's window token tells the manager which window's keyboard to
                // hide.
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    private KeyboardUtil() {
    }
}
