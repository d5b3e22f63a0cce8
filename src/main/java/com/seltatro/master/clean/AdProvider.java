/*
 * Gates interstitial loading behind stored request, impression and cooldown checks. The
 * constructor builds the InterstitialManager and may initialise ad modules; load asks the manager
 * for an ad only when every gate passes, release shows through it and destroy releases it.
 */
package com.seltatro.master.clean;

import android.content.Context;

import unnamed.AdGate;
import unnamed.AppConstants;
import unnamed.InterstitialManager;
import unnamed.AdModuleLoader;

/** Provider that loads interstitial ads after gate checks. */
public final class AdProvider implements AdTask {

    private Context context;
    private InterstitialManager fetcher;

    @Override
    public final void destroy() {
        if (fetcher != null) {
            fetcher.release();
        }
    }

    @Override
    public final Object load(String adUnitId, String cooldownKey) {
        // All four conditions must hold: an empty ad unit id, an exceeded request or impression
        // limit, or a cooldown that has not elapsed returns null without contacting the manager.
        if (!StringUtils.isEmpty(adUnitId)
                && !AdGate.hasExceededCount(this.context, AppConstants.REQUEST_LIMIT_KEY)
                && !AdGate.hasExceededCount(this.context, AppConstants.IMPRESSION_LIMIT_KEY)
                && AdGate.isCooldownElapsed(this.context, cooldownKey)) {
            return this.fetcher.load(adUnitId);
        }
        return null;
    }

    public AdProvider(Context sourceContext, String adUnitId) {
        // With a null context both fields stay null and no ad modules are initialised.
        if (sourceContext != null) {
            this.context = sourceContext;
            this.fetcher = new InterstitialManager(sourceContext, adUnitId);
            Prefs prefs = Prefs.init(sourceContext);
            boolean gate = AdGate.canShowAds(this.context, prefs);
            if (gate) {
                boolean canShow = AdGate.canShowInterstitial(sourceContext, prefs);
                boolean flagSet = AdGate.isFlagSet(this.context, prefs);
                if (canShow || flagSet) {
                    AdModuleLoader.initAdModules(sourceContext);
                }
            }

        }
    }

    @Override
    public final void release() {
        this.fetcher.show();
    }
}
