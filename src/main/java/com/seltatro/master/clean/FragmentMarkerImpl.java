/*
 * Ties a Marker to a single RequestManagerFragment, which is kept in a package-visible field.
 */
package com.seltatro.master.clean;

/**
 * Marks the request manager fragment it belongs to.
 */
final class FragmentMarkerImpl implements Marker {
    final RequestManagerFragment fragment;

    FragmentMarkerImpl(RequestManagerFragment fragment, byte unused) {
        this.fragment = fragment;
    }
}
