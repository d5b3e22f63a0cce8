/*
 * Declares native ad calls: two loads with or without a slot, a third load, two shows by slot, and
 * destroy.
 */
package com.seltatro.master.clean;

/** A native ad that a screen loads into its template view and shows (InterstitialAdHelper). */
public interface AdController {

    void loadAd(String adUnitId);

    void loadAd(String adUnitId, int slot);

    void load(String adUnitId);

    void showAd(int slot);

    void show(int slot);

    void destroy();
}
