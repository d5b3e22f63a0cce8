/*
 * Routes handler messages about frame targets: message 1 hands the target in msg.obj to the
 * owner's onFrameReady, and message 2 clears it through ImageLoader.recycle.
 */
package com.seltatro.master.clean;

import android.os.Handler;
import android.os.Message;

final class FrameLoaderCallback implements Handler.Callback {
    final FrameLoader owner;

    private FrameLoaderCallback(FrameLoader loader) {
        this.owner = loader;
    }

    FrameLoaderCallback(FrameLoader loader, byte unused) {

        this(loader);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        boolean result = false;
        if (msg.what == 1) {
            FrameTarget target = (FrameTarget) msg.obj;
            this.owner.onFrameReady(target);
            result = true;
        } else if (msg.what == 2) {
            ImageLoader.recycle((FrameTarget) msg.obj);
            // Message 2 still reports itself unhandled, as every other code does.
            result = false;
        }

        return result;
    }
}
