/*
 * Opens AddWhitelistActivity from the whitelist screen. It passes the package names of the current
 * whitelist items in a bundle extra and expects the result under request code 10.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.seltatro.master.clean.AppConfig;

final class OptiWhitelistAddClickListener implements
        View.OnClickListener {

    private final OptiWhitelistActivity activity;

    OptiWhitelistAddClickListener(OptiWhitelistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        Intent intent = new Intent(activity, AddWhitelistActivity.class);
        // The package list is rebuilt from the current items on every click, so the extra always
        // reflects the latest whitelist.
        activity.whitelistPackages = OptiWhitelistActivity.collectPackageNames(activity.whitelistItems);
        Bundle bundle = new Bundle();
        // putSerializable needs whitelistPackages to be Serializable. The same value is also kept
        // in the activity's field, not only in the extra.
        bundle.putSerializable(AppConfig.KEY_WHITELIST, activity.whitelistPackages);
        intent.putExtra(AppConfig.EXTRA_BUNDLE, bundle);
        // The result comes back with request code 10.
        activity.startActivityForResult(intent, 10);
    }
}
