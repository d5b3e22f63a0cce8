/*
 * A TimerTask: run loads the map on whatever thread runs the task, and only the result reaches the
 * cleaner's handler.
 */
package com.seltatro.master.clean;

import android.os.Message;

import java.util.TimerTask;

/**
 * Loads the old vault's map file and sends it as message 1, with the mode (2 delete, 3 set aside)
 * in arg1.
 */
final class PhotoProcessTask extends TimerTask {
    final PhotoCleaner cleaner;
    final int mode;

    PhotoProcessTask(PhotoCleaner cleaner, int mode) {
        this.cleaner = cleaner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Message.obtain takes a message from the global pool instead of allocating one.
        Message message = Message.obtain();
        message.what = 1;
        message.arg1 = mode;
        // The load happens here, before sending, so the handler never does the file work itself.
        message.obj = PrivatePhotoUtils.loadPhotoMap();
        cleaner.handler.sendMessage(message);
    }
}
