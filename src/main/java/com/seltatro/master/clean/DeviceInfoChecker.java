/*
 * Asks the connectivity service for the active network on every call; nothing is cached.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The ad SDK may run when a network is available. */
public final class DeviceInfoChecker implements AllowanceChecker {

    @Override
    public boolean isAllowed(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both count as not allowed.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isAvailable();
    }
}
