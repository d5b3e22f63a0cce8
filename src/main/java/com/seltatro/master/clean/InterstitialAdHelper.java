/*
 * Drives the ad SDK's AdLoader for one screen. Each load call builds a new loader for the unit it
 * is given, with AdLoadListener receiving the native ad and an ad listener receiving events, and
 * then requests an ad. showAd later puts nativeAd into the template view, and destroy releases
 * both. The unit id passed to a load call is what gets requested; the adUnitId field is separate
 * from it.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loads a native ad into a screen's template view; its events are reported under the ad id given
 * at construction (AdEventListener). The ad SDK is a stand-in here (stubs/), so no ad arrives.
 */
public final class InterstitialAdHelper implements AdController {

    final Context context;
    final String adUnitId;
    private final TemplateView templateView;
    AtomicBoolean clicked;
    AdLoader adLoader;
    /**
     * Null until a loaded ad is stored here; destroy sets it back to null, so showAd does nothing
     * afterwards.
     */
    UnifiedNativeAd nativeAd;

    public InterstitialAdHelper(Activity activity, String adUnitId, TemplateView templateView) {
        this.context = activity;
        this.adUnitId = adUnitId;
        this.templateView = templateView;
    }

    @Override
    public void loadAd(String unitId) {
        loadAd(unitId, 0);
    }

    @Override
    public void loadAd(String unitId, int slot) {
        // loadAd reports events through AdEventListener and load through AdEventListener2;
        // otherwise both build the same request.
        load(unitId, slot, new AdEventListener(this));
    }

    @Override
    public void load(String unitId) {
        // Slot 0 is used, as in the one-argument loadAd.
        load(unitId, 0, new AdEventListener2(this));
    }

    private void load(String unitId, int slot, AdListener listener) {
        // Each call replaces adLoader, so only the latest loader stays referenced.
        adLoader = new AdLoader.Builder(context, unitId)
                .forUnifiedNativeAd(new AdLoadListener(this, slot))
                .withAdListener(listener)
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /** Shows the loaded ad, if any, in the template view. */
    @Override
    public void showAd(int slot) {
        if (nativeAd != null && templateView != null) {
            templateView.setNativeAd(nativeAd);
            templateView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show(int slot) {
        showAd(slot);
    }

    void show() {
        showAd(0);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (templateView != null) {
            templateView.destroyNativeAd();
        }
    }
}
