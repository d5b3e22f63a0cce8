/*
 * Answers yes/no questions for the ad code from values read statically from Prefs. Three methods
 * read boolean switches, two compare a per-key value with a remote limit or interval, and
 * incrementCount feeds the counters that hasExceededCount checks.
 */
package unnamed;

import android.content.Context;

import com.seltatro.master.clean.Prefs;

/**
 * Whether an ad may be loaded or shown: the remote switches and the ad counters, all kept in Prefs
 * (RemoteConfigLoader stores the switches).
 */
public final class AdGate {

    /** The remote ad switch (acl). */
    public static boolean canShowAds(Context context, Prefs prefs) {
        return Prefs.getBoolean(AppConstants.ACL_KEY);
    }

    /** The remote interstitial switch (ac). */
    public static boolean canShowInterstitial(Context context, Prefs prefs) {
        return Prefs.getBoolean(AppConstants.AC_KEY);
    }

    /** The remote losw switch. */
    public static boolean isFlagSet(Context context, Prefs prefs) {
        return Prefs.getBoolean(AppConstants.LOSW_KEY);
    }

    /** The counter under key has reached the remote limit (local_cl). */
    public static boolean hasExceededCount(Context context, String key) {
        Prefs.init(context);
        // A count equal to the limit already counts as reached: with local_cl at 5, counts 0 to 4
        // answer false and 5 or more answer true.
        return Prefs.getInt(key) >= Prefs.getInt(AppConstants.LOCAL_CL_KEY);
    }

    /**
     * At least the remote check rate (cr, in seconds) has passed since the last time this returned
     * true for key; a true answer starts the next wait.
     */
    public static boolean isCooldownElapsed(Context context, String key) {
        Prefs.init(context);
        // Whole seconds since the epoch, cast to int so the value fits the int slot stored under
        // the same key.
        int now = (int) (System.currentTimeMillis() / 1000);
        // Example: cr is 60 and the stored stamp is 1000. At 1059 the gap is 59 and the answer is
        // false; at 1060 it is true and 1060 is stored.
        if (now - Prefs.getInt(key) < Prefs.getInt(AppConstants.CR_KEY)) {
            return false;
        }
        // Only a passing check rewrites the stamp, so repeated false answers never push the next
        // allowed time further out.
        Prefs.setInt(key, now);
        return true;
    }

    /**
     * Adds one to the int under key; hasExceededCount compares this same value with the limit.
     */
    public static void incrementCount(Context context, String key) {
        Prefs.init(context);
        Prefs.setInt(key, Prefs.getInt(key) + 1);
    }
}
