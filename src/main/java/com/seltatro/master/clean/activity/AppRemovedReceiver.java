/*
 * Listens for package-removal broadcasts. For each one it passes the removed package name to the
 * app manager activity's handler as a what-2 message, so the handling runs on that handler's
 * thread instead of inside the receiver.
 */
package com.seltatro.master.clean.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.seltatro.master.clean.StringUtils;

// 卸载广播的接收
final class AppRemovedReceiver extends BroadcastReceiver {

    final AppManagerActivity activity;

    private AppRemovedReceiver(AppManagerActivity activity) {
        this.activity = activity;
    }

    AppRemovedReceiver(AppManagerActivity activity, byte ignored) {
        this(activity);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            Uri uri = intent.getData();
            // For a package-removed intent the data URI has the form package:<name>, so the
            // scheme-specific part is the bare package name.
            String packageName = uri.getSchemeSpecificPart();
            if (!StringUtils.isEmpty(packageName)) {
                Message message = Message.obtain();
                message.what = 2;
                message.obj = packageName;
                activity.handler.sendMessage(message);
            }
        }
    }

}
