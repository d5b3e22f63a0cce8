/*
 * Runs start-up setup once a context exists: SecurePrefs, then CryptoUtil.encrypt on the stored
 * PREF_KEY value with PREF_VALUE, then a fresh SdkInitializer.
 */
package com.seltatro.master.clean;

import android.content.Context;

public final class AdModuleInitializer implements ModuleInitializer {

    @Override
    public final void init(Context context) {
        // A null context skips all setup. SecurePrefs is initialised first because getString below
        // reads from it.
        if (context != null) {
            SecurePrefs.init(context);
            CryptoUtil.encrypt(SecurePrefs.getString(AppConfig.PREF_KEY), AppConfig.PREF_VALUE);

            SdkInitializer sdkInitializer = new SdkInitializer();
            sdkInitializer.init(context);
        }
    }
}
