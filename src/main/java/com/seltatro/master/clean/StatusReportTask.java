/*
 * Collects the private photo vault's state on a Timer thread and posts it to the PhotoCleaner's
 * handler, so the UI side gets a finished ScanState from message 10 without running the checks
 * itself.
 */
package com.seltatro.master.clean;

import android.os.Message;

import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import java.util.List;
import java.util.TimerTask;

/**
 * Reads the vault's state on the load timer's thread and sends it to the cleaner as message 10:
 * scanned = a password preference is stored, hidden = the config file is there, deleted = the
 * database still has rows, selectedAll = encrypted files are left in the private folder.
 */
final class StatusReportTask extends TimerTask {
    final PhotoCleaner cleaner;

    StatusReportTask(PhotoCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public final void run() {
        try {
            ScanState state = new ScanState();
            state.setScanned(PrivatePhotoUtils.hasStoredPassword(cleaner.activity));
            state.setHidden(PrivatePhotoUtils.hasConfigFile());
            // The stored photos travel in the message too, so the receiver need not query the
            // store again.
            List<PrivatePhotoBean> photos = cleaner.privatePhotoStore.getAll();
            state.setPhotos(photos);
            state.setDeleted(!CollectionUtils.isEmpty(photos));
            state.setSelectedAll(PrivatePhotoUtils.hasPrivateFiles());
            // Message.obtain reuses a pooled message instead of allocating a new one.
            Message message = Message.obtain();
            message.what = 10;
            message.obj = state;
            cleaner.handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
