/*
 * Handles the messages for the app manager screen on the thread that owns the handler. Message 1
 * delivers the package-keyed app map, and message 2 reports that one uninstall has finished. Both
 * write straight into the activity's fields and call its static helpers. The activity's busy flag
 * and pending list together drive a batch of uninstalls, one package after another.
 */
package com.seltatro.master.clean.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.seltatro.master.clean.AppInfoUtils;
import com.seltatro.master.clean.CollectionUtils;

import java.util.Map;

final class AppManagerMessageHandler implements Handler.Callback {
    final AppManagerActivity activity;

    AppManagerMessageHandler(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // The map from message 1 replaces the activity's map. If CollectionUtils reports
                // it empty, the system app map is loaded here instead, so the list is still
                // filled.
                activity.appsByPackage = (Map) message.obj;
                if (CollectionUtils.isEmpty(activity.appsByPackage)) {
                    activity.appsByPackage = AppInfoUtils.getSystemAppMap(activity);
                }
                AppManagerActivity.showAppMap(activity, activity.appsByPackage);
                break;
            case 2:
                Toast.makeText(activity, activity.uninstallFinishedText, Toast.LENGTH_SHORT).show();
                // message.obj carries the uninstalled package name. Its view is removed even when
                // no batch is running.
                String packageName = (String) message.obj;
                AppManagerActivity.removeAppView(activity, packageName);
                // During a batch, the finished package leaves the pending list and the next one
                // starts. An uninstall outside a batch stops after its view is removed.
                if (activity.busy) {
                    if (activity.pendingPackages.contains(packageName)) {
                        activity.pendingPackages.remove(packageName);
                    }
                    AppManagerActivity.processNextPending(activity);
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
