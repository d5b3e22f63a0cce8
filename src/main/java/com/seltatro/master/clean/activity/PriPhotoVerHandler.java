package com.seltatro.master.clean.activity;

import android.os.Handler;
import android.os.Message;

import com.seltatro.master.clean.PrivatePhotoUtils;
import com.seltatro.master.clean.StringUtils;
import com.seltatro.master.clean.TimerUtils;

import java.io.File;

/**
 * Reacts to the stored password loaded in the background (what 1) and to the typed text (what 2).
 */
final class PriPhotoVerHandler implements Handler.Callback {

    private final PriPhotoVerActivity activity;

    PriPhotoVerHandler(PriPhotoVerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            activity.storedPassword = ((String) msg.obj);
            // The pending task is cancelled before anything else, so a stale check cannot fire
            // after a new password arrives.
            TimerUtils.cancel(activity.passwordLoadTimer);
            if(!StringUtils.isEmpty(activity.storedPassword)) {
                try {
                    boolean configFileFound = false;
                    final File configFile = PrivatePhotoUtils.getConfigFile();
                    // The config file is rewritten only when the config file is missing or
                    // zero bytes long; an existing non-empty file ends the cycle.
                    if (configFile != null && configFile.exists() && configFile.length() > 0L) {
                        configFileFound = true;
                    }
                    if(!configFileFound) {
                        PriPhotoVerActivity.scheduleWritePasswordFile(activity, activity.storedPassword);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        case 2:
            final String message = (String) msg.obj;
            // Falls through to default, which also returns false.
            PriPhotoVerActivity.checkPassword(activity, message);
        default:
            return false;
        }
    }
}
