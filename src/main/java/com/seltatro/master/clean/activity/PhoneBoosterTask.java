/*
 * Scans for running apps on a background thread and feeds the result to the booster screen's
 * handler. It loads package names, maps app records by uid, stores the app count, and asks the
 * activity's cleaner for the running ones, which it keeps in activity.items and
 * MainActivity.boosterApps. Each icon is then sent as what 1 with a shrinking pause, followed by
 * what 2. If no apps or no running apps are found, it sends what 3 instead.
 */
package com.seltatro.master.clean.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.AppInfoUtils;
import com.seltatro.master.clean.BitmapUtils;
import com.seltatro.master.clean.ByteArrayUtils;
import com.seltatro.master.clean.CleanUtils;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.SecurePrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

final class PhoneBoosterTask implements Runnable {
    final PhoneBoosterActivity activity;
    final Context context;

    PhoneBoosterTask(PhoneBoosterActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            Set<String> packages = CleanUtils.loadPackageNames(context);
            Map<Integer, AppRecord> map = AppInfoUtils.getAppRecordMapByUid(context, packages);
            // An empty map is sent as what 3 too.
            if (!CollectionUtils.isEmpty(map)) {
                SecurePrefs.init(context);
                // This is the count of all mapped apps, stored before the running ones are
                // filtered out.
                SecurePrefs.putInt(AppConfig.KEY_APP_COUNT, map.size());
                activity.items = activity.cleaner.filterRunningApps(context, map);
                if (!CollectionUtils.isEmpty(activity.items)) {
                    MainActivity.boosterApps = new CopyOnWriteArrayList<>(activity.items);
                    // A copy is drained, so activity.items keeps every running app.
                    List<AppRecord> list = new ArrayList<AppRecord>(activity.items);
                    int speed = 30;
                    int delay = 760;
                    while (list.size() > 0) {
                        AppRecord item = list.remove(0);
                        byte[] bytes = item.getIconBytes();
                        // An icon with no stored bytes is encoded to PNG once and kept on the
                        // record, so the next step can decode a bitmap sized to the radar icon
                        // from it.
                        if (ByteArrayUtils.isEmpty(bytes)) {
                            Bitmap bitmap = item.getIcon();
                            if (bitmap != null) {
                                bytes = BitmapUtils.toPngBytes(bitmap);
                                if (!ByteArrayUtils.isEmpty(bytes)) {
                                    item.setIconBytes(bytes);
                                }
                            }
                        }

                        Bitmap bitmap = null;
                        bytes = item.getIconBytes();
                        if (ByteArrayUtils.isEmpty(bytes)) {
                            // Without usable bytes the activity's default icon is used; if that is
                            // null too, no message is sent and no pause is taken.
                            bitmap = activity.icon;
                        } else {
                            bitmap = BitmapUtils.decodeSampledBytes(bytes, activity.iconWidth, activity.iconHeight);
                        }
                        if (bitmap != null) {
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = bitmap;
                            activity.handler.sendMessage(msg);
                            // Shorten the pause per icon, restarting at a faster pace once it gets short
                            delay -= speed;
                            // Starting from 760 and 30, the pauses run 730, 700 and on down to 310
                            // at the fifteenth icon. The sixteenth would reach 280, so it waits
                            // 660 instead, and later pauses shrink by 35.
                            if (delay <= 300) {
                                delay = 660;
                                speed += 5;
                            }
                            // An interrupt during this sleep jumps to the catch, so neither what 2
                            // nor what 3 is sent.
                            Thread.sleep(delay);
                        }
                    }
                    activity.handler.sendEmptyMessage(2);
                } else {
                    activity.handler.sendEmptyMessage(3);
                }
            } else {
                activity.handler.sendEmptyMessage(3);
            }
        } catch (Exception e) {
            // Any failure is only printed, and the screen gets no closing message.
            e.printStackTrace();
        }
    }
}
