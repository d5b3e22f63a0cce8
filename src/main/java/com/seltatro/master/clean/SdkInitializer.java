/*
 * For a non-null context, initializes AdSdkHelper and then runs a DeviceInfoChecker allowance
 * check, discarding its result. A null context does nothing.
 */
package com.seltatro.master.clean;

import android.content.Context;

public final class SdkInitializer implements ModuleInitializer {
    @Override
    public final void init(Context context) {
        if (context != null) {
            AllowanceChecker networkChecker = new DeviceInfoChecker();
            AdSdkHelper.init(context);
            networkChecker.isAllowed(context);
        }
    }
}
