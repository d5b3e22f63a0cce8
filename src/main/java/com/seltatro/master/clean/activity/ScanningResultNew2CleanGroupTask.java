/*
 * Worker that cleans one result group of ScanningResultNew2Activity through cleanGroup, then
 * reports the group's size to uiHandler as message 7. Each task handles exactly one group, so
 * cleaning several groups needs one task per group.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import com.seltatro.master.clean.ScanResultGroup;

final class ScanningResultNew2CleanGroupTask implements Runnable {
    final ScanningResultNew2Activity activity;
    final ScanResultGroup group;

    ScanningResultNew2CleanGroupTask(ScanningResultNew2Activity activity, ScanResultGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public final void run() {
        // The size reaches uiHandler as a boxed Long under what 7. If anything throws, only a
        // stack trace is printed and no message is sent.
        try {
            ScanningResultNew2Activity.cleanGroup(activity, group);
            // The size is computed after cleanGroup returns, so it reflects the group as it stands
            // after cleaning.
            long size = group.calculateSize();
            Message message = Message.obtain();
            message.what = 7;
            message.obj = size;
            activity.uiHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
