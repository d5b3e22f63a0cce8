/*
 * Handler callback that carries out AppLockService's messages on the handler's thread. Message 0
 * creates the Timer, reuses or creates the ForegroundAppDetector and starts the checks. Message 9
 * sets screenOff to pause the checks, and message 10 clears it to resume them.
 */
package com.seltatro.master.clean.applock;

import android.os.Handler;
import android.os.Message;

import com.seltatro.master.clean.ForegroundAppDetector;

import java.util.Timer;

final class AppLockServiceHandler implements Handler.Callback {

    AppLockServiceHandler(final AppLockService service) {
        super();
        this.service = service;
    }

    final AppLockService service;

    @Override
    public final boolean handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                // A new Timer is created each time message 0 arrives; onCreate sends message 0
                // once.
                this.service.timer = new Timer();
                if (this.service.detector == null) {
                    this.service.detector = new ForegroundAppDetector();
                }

                this.service.scheduleCheck();
                break;
            case 9:
                if (this.service.screenOff != null) {
                    this.service.screenOff.set(true);
                }
                break;
            case 10:
                if (this.service.screenOff != null) {
                    this.service.screenOff.set(false);
                }
        }

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
