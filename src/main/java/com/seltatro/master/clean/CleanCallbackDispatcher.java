package com.seltatro.master.clean;

import android.os.Handler;
import android.os.Looper;

public final class CleanCallbackDispatcher {

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whichever
     * thread built the dispatcher.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CleanListener callback;
    private final BitmapPool config;
    private final CleanCallback listener;

    public CleanCallbackDispatcher(CleanListener callback, 
            BitmapPool config, CleanCallback listener) {
        this.callback = callback;
        this.config = config;
        this.listener = listener;
    }
}
