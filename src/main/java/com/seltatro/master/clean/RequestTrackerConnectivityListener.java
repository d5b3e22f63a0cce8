/*
 * Passes network changes on to a RequestTracker.
 */
package com.seltatro.master.clean;

final class RequestTrackerConnectivityListener implements ConnectivityListener {

    private final RequestTracker requestTracker;

    public RequestTrackerConnectivityListener(RequestTracker requestTracker) {
        this.requestTracker = requestTracker;
    }

    @Override
    public final void onConnectivityChanged(boolean connected) {
        // Losing the connection does nothing; requests restart only when it comes back.
        if (connected) {
            requestTracker.restartRequests();
        }
    }
}
