/*
 * Dispatches BatterySaverActivity's handler messages by their what code. Code 1 installs the scan
 * results. Code 2 kills one app and drops it from the grid. Code 3 opens the done screen with the
 * saved count. Codes 4 to 9 forward to the activity's static step methods. The cases share the
 * activity's appList, checkedApps, savedAmount and appGridAdapter, which code 1 must set before
 * codes 2, 7 and 9 read them.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.BatterySaverAdapter;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.PackageFilter;
import com.seltatro.master.clean.StatsEventFactory;

import java.util.ArrayList;
import java.util.Map;

final class BatterySaverMessageHandler implements Handler.Callback {
    final BatterySaverActivity activity;

    BatterySaverMessageHandler(BatterySaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The animator is ended and the scan views fade out even when the scan found nothing.
                if (activity.rotateAnimator != null) {
                    activity.rotateAnimator.end();
                }
                BatterySaverActivity.hideScanViews(activity);
                // Unchecked cast: the sender must put a Map<String, AppRecord> in msg.obj.
                Map<String, AppRecord> appMap = (Map<String, AppRecord>) msg.obj;
                // On a null or empty map the result layout is never shown and appList and
                // checkedApps keep their earlier values.
                if (!CollectionUtils.isEmpty(appMap)) {
                    // appList and checkedApps are separate copies: removals in code 2 shrink
                    // appList only. savedAmount keeps the starting count, e.g. 12 apps found stays
                    // 12.
                    activity.appList = new ArrayList<AppRecord>(appMap.values());
                    activity.savedAmount = activity.appList.size();
                    activity.checkedApps = new ArrayList<AppRecord>(activity.appList);
                    activity.appGridAdapter = new BatterySaverAdapter(activity, activity.appList);
                    activity.appGrid.setAdapter(activity.appGridAdapter);
                    // The selection listener is given this handler rather than the activity, so it
                    // can reach both.
                    activity.appGridAdapter.setListener(new BatterySaverSelectionListener(BatterySaverMessageHandler.this));
                    BatterySaverActivity.showResultLayout(activity);
                    StatsEventFactory.createEvent(activity).load(AppConfig.EVENT_BATTERY_SCAN_DONE)
                            .start();
                    // Every found app starts checked, so the save button first reflects the full
                    // checkedApps list.
                    BatterySaverActivity.updateSaveButton(activity, activity.checkedApps);
                }
                break;
            case 2:
                AppRecord app = (AppRecord) msg.obj;
                if (app != null) {
                    String packageName = app.getPackageName();
                    // Whitelisted packages are not killed, but they are still removed from the
                    // grid below.
                    if (!PackageFilter.isWhitelisted(packageName)) {
                        try {
                            // Failures are only printed, so the removal and grid update still run
                            // for this app.
                            activity.activityManager.killBackgroundProcesses(packageName);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    // contains and remove rely on AppRecord equality. An app that is already gone
                    // leaves the grid untouched.
                    if (activity.appList.contains(app)) {
                        activity.appList.remove(app);
                        if (activity.appGridAdapter != null) {
                            activity.appGridAdapter.updateItems(activity.appList);
                        }
                    }
                }

                break;
            case 3:
                Intent intent = new Intent(activity, BatterySavingDoneActivity.class);
                // Because savedAmount was fixed at scan time, the done screen shows the starting
                // count, not the number of apps removed so far.
                intent.putExtra(AppConfig.EXTRA_SAVED_AMOUNT, activity.savedAmount);
                activity.startActivity(intent);
                // Finishing the activity keeps the back button from returning to the finished
                // scan.
                activity.finish();
                break;
            case 4:
                BatterySaverActivity.advanceProgress(activity);
                break;
            case 5:
                activity.sendFinalMessage();
                break;
            case 6:
                BatterySaverActivity.scheduleNextRound(activity);
                break;
            case 7:
                // Codes 7 and 9 act on checkedApps, the user's selection, not on the shrinking
                // appList.
                BatterySaverActivity.killNextApp(activity, activity.checkedApps);
                break;
            case 8:
                BatterySaverActivity.openDoneActivity(activity);
                break;
            case 9:
                BatterySaverActivity.startKillThread(activity, activity.checkedApps);
                break;
            default:
                break;
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }
}
