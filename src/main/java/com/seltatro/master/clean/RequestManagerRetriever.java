/*
 * Singleton that keeps one RequestManagerFragment per FragmentManager by looking it up under a
 * fixed tag.
 */
package com.seltatro.master.clean;

import android.support.v4.app.FragmentManager;

/**
 * Finds the request manager fragment of a fragment manager, adding one when there is none.
 */
final class RequestManagerRetriever {
    /**
     * The lookup key: renaming it would stop finding fragments already added under the old tag.
     */
    static final String FRAGMENT_TAG = "com.seltatro.master.clean.RequestManagerFragment";
    private static final RequestManagerRetriever INSTANCE = new RequestManagerRetriever();

    private RequestManagerRetriever() {
    }

    static RequestManagerRetriever getInstance() {
        return INSTANCE;
    }

    final RequestManagerFragment getRequestManagerFragment(FragmentManager fm) {
        RequestManagerFragment current = (RequestManagerFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (current == null) {
            current = new RequestManagerFragment();
            // commitAllowingStateLoss allows the add even after the activity has saved its state.
            // The new fragment is returned even before the transaction has run.
            fm.beginTransaction().add(current, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return current;
    }
}
