/*
 * Turns a confirm click into the activity's result. The fragment's pendingSet of checked packages
 * goes inside a nested Bundle back to the caller, and then the activity finishes.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Confirm of the add-to-whitelist list: hands the checked packages back to the whitelist screen.
 */
final class WhitelistConfirmListener implements View.OnClickListener {
    final WhitelistFragment fragment;

    WhitelistConfirmListener(WhitelistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment has no activity, so the click does nothing rather than failing.
        if (activity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The receiver must read EXTRA_BUNDLE first and then EXTRA_SELECTED_PACKAGES inside it.
        bundle.putSerializable(IntentKeys.EXTRA_SELECTED_PACKAGES, fragment.pendingSet);
        Intent data = new Intent();
        data.putExtra(IntentKeys.EXTRA_BUNDLE, bundle);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
