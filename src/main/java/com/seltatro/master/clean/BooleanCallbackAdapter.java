package com.seltatro.master.clean;

final class BooleanCallbackAdapter implements ToggleListener {

    private final RequestTracker callback;

    public BooleanCallbackAdapter(RequestTracker callback) {
        this.callback = callback;
    }

    @Override
    public final void onToggled(boolean connected) {
        if (connected) {
            callback.restartRequests();
        }
    }
}
