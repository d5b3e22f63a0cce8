/*
 * Back-button listener for PicturesShowNew2Activity; each click is forwarded to finishWithResult
 * and nothing else.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class PicturesShowNew2BackListener implements View.OnClickListener {
    final PicturesShowNew2Activity activity;

    PicturesShowNew2BackListener(PicturesShowNew2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Closes through finishWithResult, so the caller gets a result rather than a plain finish.
        activity.finishWithResult();
    }
}
