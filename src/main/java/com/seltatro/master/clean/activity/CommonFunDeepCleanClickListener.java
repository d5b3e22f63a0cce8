/*
 * Holds the CommonFunActivity given at construction. onClick has an empty body, so a tap starts no
 * navigation, logging or state change.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class CommonFunDeepCleanClickListener implements View.OnClickListener {
    final CommonFunActivity activity;

    CommonFunDeepCleanClickListener(CommonFunActivity activity) {
        this.activity = activity;
    }

    /**
     * A click here has no effect.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
