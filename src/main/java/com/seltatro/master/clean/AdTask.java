/*
 * Package-private; load returns an untyped result that callers must cast themselves.
 */
package com.seltatro.master.clean;

/** One interstitial ad task that TaskLauncher starts, shows and stops (AdProvider). */
interface AdTask {

    Object load(String adUnitId, String cooldownKey);

    void release();

    void destroy();
}
