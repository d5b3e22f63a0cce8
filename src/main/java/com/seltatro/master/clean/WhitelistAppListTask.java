/*
 * Runs on a Timer thread to build the candidate app list for the whitelist picker and posts the
 * outcome to WhitelistFragment's handler. A message is sent even when loading fails, so the
 * fragment always hears back.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.os.Message;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;

/**
 * Lists the apps one add-to-whitelist tab offers, leaving out those already whitelisted: mode 1
 * user apps, mode 2 system apps. The fragment's handler gets what 1 with the list, or what 2 when
 * it could not be made.
 */
final class WhitelistAppListTask extends TimerTask {
    final WhitelistFragment fragment;
    final int mode;
    final Context context;
    final HashSet<String> selected;

    WhitelistAppListTask(WhitelistFragment fragment, int mode, Context context, HashSet<String> selected) {
        this.fragment = fragment;
        this.mode = mode;
        this.context = context;
        this.selected = selected;
    }

    @Override
    public final void run() {
        List<AppInfo> apps = null;
        try {
            Set<String> packages = CleanUtils.loadPackageNames(context);
            if (packages != null && selected != null) {
                // Takes the already whitelisted packages out of the set loadPackageNames returned,
                // changing that set in place.
                packages.removeAll(selected);
            }
            // Any other mode leaves apps null, which is reported as what 2.
            if (mode == 1) {
                apps = AppInfoUtils.getUserAppSummaries(context, packages);
            } else if (mode == 2) {
                apps = AppInfoUtils.getSystemAppSummaries(context, packages);
            }
        } catch (Exception e) {
            // The error is only printed; apps stays null and the message below still goes out.
            e.printStackTrace();
        }
        Message msg = Message.obtain();
        msg.what = apps == null ? 2 : 1;
        msg.obj = apps;
        fragment.handler.sendMessage(msg);
    }
}
