/*
 * Timer task that asks PhotoCleaner to create its storage folders away from the main thread. A
 * failure is only printed, so the Timer stays alive for later tasks.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.PhotoCleaner;

import java.util.TimerTask;

final class PriPhotoCreateFoldersTask extends TimerTask {
    final PriPhotoActivity activity;

    PriPhotoCreateFoldersTask(PriPhotoActivity activity) {
        this.activity = activity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        // A TimerTask that throws kills its Timer thread, so exceptions from createStorageFolders
        // are only logged.
        try {
            // This is a static call, so no state of the activity is touched here.
            PhotoCleaner.createStorageFolders();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
