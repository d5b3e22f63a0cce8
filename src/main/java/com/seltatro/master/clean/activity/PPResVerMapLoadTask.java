/*
 * Timer task that builds the private photo map through PrivatePhotoUtils and posts it to the
 * verification activity's handler.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import com.seltatro.master.clean.PrivatePhotoUtils;
import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import java.util.Map;
import java.util.TimerTask;

/**
 * Runs on the Timer thread and hands the loaded map to the activity's handler.
 */
final class PPResVerMapLoadTask extends TimerTask {
    final PPResVerActivity activity;

    PPResVerMapLoadTask(PPResVerActivity activity) {
        this.activity = activity;
    }

    @Override public final void run() {
        // An exception from loadPhotoMap escapes run, so no message is sent.
        Map<String, PrivatePhotoBean> photoMap = PrivatePhotoUtils.loadPhotoMap();
        Message message = Message.obtain();
        // Message code 2 carries the photo map in obj. The handler then consumes it on its own
        // thread.
        message.what = 2;
        message.obj = photoMap;
        activity.handler.sendMessage(message);
    }
}
