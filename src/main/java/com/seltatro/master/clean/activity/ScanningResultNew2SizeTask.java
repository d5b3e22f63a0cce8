package com.seltatro.master.clean.activity;

import android.os.Message;

import com.seltatro.master.clean.CleanConfig;

final class ScanningResultNew2SizeTask implements Runnable {
    final ScanningResultNew2Activity activity;
    final CleanConfig task;

    ScanningResultNew2SizeTask(ScanningResultNew2Activity activity, CleanConfig task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public final void run() {
        // The size reaches uiHandler as a boxed Long under what 7. If anything throws, only a
        // stack trace is printed and no message is sent.
        try {
            ScanningResultNew2Activity.cleanGroup(activity, task);
            long size = task.calculateSize();
            Message size2 = Message.obtain();
            size2.what = 7;
            size2.obj = size;
            activity.uiHandler.sendMessage(size2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
