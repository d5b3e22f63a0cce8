package com.seltatro.master.clean;

import android.os.Handler;
import android.os.Message;

final class ScanMessageHandler implements Handler.Callback {
    final FrameLoader owner;

    private ScanMessageHandler(FrameLoader loader) {
        this.owner = loader;
    }

    ScanMessageHandler(FrameLoader loader, byte key2) {

        this(loader);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        boolean result = false;
        if (msg.what == 1) {
            AppEntry entry = (AppEntry) msg.obj;
            this.owner.onEntryLoaded(entry);
            result = true;
        } else if (msg.what == 2) {
            ImageLoader.recycle((AppEntry) msg.obj);
            result = false;
        }

        return result;
    }
}
