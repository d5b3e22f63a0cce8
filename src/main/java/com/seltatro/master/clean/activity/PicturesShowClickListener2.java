package com.seltatro.master.clean.activity;

import android.view.View;

final class PicturesShowClickListener2 implements View.OnClickListener {
    final PicturesShowNew2Activity activity;

    PicturesShowClickListener2(PicturesShowNew2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Closes through finishWithResult, so the caller gets a result rather than a plain finish.
        activity.finishWithResult();
    }
}
