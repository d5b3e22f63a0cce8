/*
 * Syncs the password from the config file into the store, then reports the stored password to the
 * activity's handler. It reads the config and saves any non-empty content as the encoded password.
 * It then reads the password back from privatePhotoStore and posts it as a what 1 Message. An
 * error at any step is printed and swallowed, so then no message is sent.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import com.seltatro.master.clean.PrivatePhotoUtils;
import com.seltatro.master.clean.StringUtils;

import java.util.TimerTask;

final class PPResVerPasswordLoadTask extends TimerTask {

    /**
     * Supplies both the privatePhotoStore that is written and read and the handler that receives
     * the result.
     */
    private final PPResVerActivity activity;

    PPResVerPasswordLoadTask(PPResVerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // Non-empty config file content replaces the stored password before it is reloaded, so
            // the file takes precedence.
            String content = PrivatePhotoUtils.readConfigFile();
            if(!StringUtils.isEmpty(content)) {
                activity.privatePhotoStore.saveEncodedPassword(content);
            }
            // Whatever is stored, possibly null, is sent to the handler as what 1.
            String password  = activity.privatePhotoStore.getPassword();
            Message m = Message.obtain();
            m.what = 1;
            m.obj = password;
            activity.handler.sendMessage(m);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }
}
