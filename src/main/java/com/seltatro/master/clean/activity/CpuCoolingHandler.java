/*
 * Routes CpuCoolingActivity messages: message 1 carries a temperature in arg1 and decides between
 * showing the scan result and starting cooling, and message 2 stops the scan timer and finishes
 * cooling with the Set in obj.
 */
package com.seltatro.master.clean.activity;

import android.os.Handler;
import android.os.Message;

import com.seltatro.master.clean.TimerUtils;

import java.util.Set;

final class CpuCoolingHandler implements Handler.Callback {
    final CpuCoolingActivity activity;

    CpuCoolingHandler(CpuCoolingActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                int temperature = message.arg1;
                // At 45 or below the result is shown at once, while 46 starts cooling with that
                // value.
                if (temperature <= 45) {
                    CpuCoolingActivity.showScanResult(this.activity);
                    break;
                } else {
                    CpuCoolingActivity.startCooling(this.activity, temperature);
                    break;
                }
            case 2:
                TimerUtils.cancel(this.activity.scanTimer);
                Set set = (Set) message.obj;
                CpuCoolingActivity.finishCooling(this.activity, set);
                break;
        }
        // Returning false lets the Handler run its own handleMessage as well.
        return false;
    }
}
