/*
 * Builds a fresh AdModuleInitializer on every call and hands it the context.
 */
package unnamed;

import android.content.Context;

import com.seltatro.master.clean.AdModuleInitializer;

/** Starts the ad modules (AdModuleInitializer) before the first interstitial is loaded. */
public final class AdModuleLoader {

    public static void initAdModules(Context context) {
        new AdModuleInitializer().init(context);
    }
}
