/*
 * Runs on the Timer's background thread. It loads the camera albums there, then hands the list to
 * the activity's handler so the UI can use it on the handler's thread.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import com.seltatro.master.clean.CameraAlbumProvider;
import com.seltatro.master.clean.PhotoAlbum;

import java.util.List;
import java.util.TimerTask;

final class PPChooiseRefreshTask extends TimerTask {
    final PPChooiseActivity activity;

    PPChooiseRefreshTask(PPChooiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CameraAlbumProvider provider = new CameraAlbumProvider();
        List<PhotoAlbum> items = provider.getItems();

        // message code 10 delivers the refreshed list to the activity
        Message message = Message.obtain();
        message.what = 10;
        message.obj = items;
        activity.handler.sendMessage(message);
    }
}
