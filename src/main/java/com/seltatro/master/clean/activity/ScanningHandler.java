/*
 * Message callback for ScanningActivity that sorts scanned items into the garbage, memory, APK and
 * cache lists by message code, and on code 6 packs all five results into a launch of
 * ScanningResultNew2Activity. Each item message updates the shown size through updateSize, adds
 * the size to that category's running total and adds the item to its list only if it is not
 * already there. The lists and totals live on the activity and are read back when the result
 * screen opens. Every path returns false, so the Handler's own handleMessage also runs after this
 * callback.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.ScanResultBean;
import com.seltatro.master.clean.photo.model.ItemInfo;

final class ScanningHandler implements Handler.Callback {
    final ScanningActivity activity;

    ScanningHandler(ScanningActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                ItemInfo item = (ItemInfo) message.obj;
                activity.contentText.setText(item.getName());
                long size = item.getSize();
                ScanningActivity.updateSize(activity, size);
                // The size is added even when the item is already listed, so a repeated item
                // counts twice in junkSize but appears once in skipItems.
                activity.junkSize += size;
                if (!activity.skipItems.contains(item)) {
                    activity.skipItems.add(item);
                }
                return false;
            }
            case 2: {
                ItemInfo item = (ItemInfo) message.obj;
                // Memory items do not change contentText, unlike the other item codes.
                long size = item.getSize();
                ScanningActivity.updateSize(activity, size);
                activity.processSize += size;
                if (!activity.processItems.contains(item)) {
                    activity.processItems.add(item);
                }
                return false;
            }
            case 3: {
                ItemInfo item = (ItemInfo) message.obj;
                activity.contentText.setText(item.getName());
                long size = item.getSize();
                ScanningActivity.updateSize(activity, size);
                activity.apkSize += size;
                if (!activity.apkItems.contains(item)) {
                    activity.apkItems.add(item);
                }
                return false;
            }
            case 4: {
                // Replaces any earlier junk and ad folder result instead of merging with it.
                activity.adGrabResult = (ScanResultBean) message.obj;
                // Only the new result's size goes to updateSize; this category keeps no running
                // total of its own.
                long size = activity.adGrabResult.getSize();
                ScanningActivity.updateSize(activity, size);
                return false;
            }
            case 5: {
                ItemInfo item = (ItemInfo) message.obj;
                activity.contentText.setText(item.getName());
                long size = item.getSize();
                ScanningActivity.updateSize(activity, size);
                activity.cacheSize += size;
                if (!activity.cacheItems.contains(item)) {
                    activity.cacheItems.add(item);
                }
                return false;
            }
            case 6: {
                // A scan still running after the screen is destroyed opens no result screen.
                if (activity.isDestroyed()) {
                    return false;
                }
                Intent intent = new Intent(activity, ScanningResultNew2Activity.class);
                Bundle bundle = new Bundle();
                // Codes 1, 5, 3 and 2 each get a new ScanResultBean built from their list and
                // total, while the ad grab result is passed on as the last code 4 message left it.
                bundle.putSerializable(AppConfig.EXTRA_GARBAGE, new ScanResultBean(1, activity.skipItems, activity.junkSize));
                bundle.putSerializable(AppConfig.EXTRA_CACHE, new ScanResultBean(5, activity.cacheItems, activity.cacheSize));
                bundle.putSerializable(AppConfig.EXTRA_AD_GRAB, activity.adGrabResult);
                bundle.putSerializable(AppConfig.EXTRA_INVALID_APK, new ScanResultBean(3, activity.apkItems, activity.apkSize));
                bundle.putSerializable(AppConfig.EXTRA_MEMORY, new ScanResultBean(2, activity.processItems, activity.processSize));
                intent.putExtra(AppConfig.EXTRA_BUNDLE, bundle);
                activity.startActivity(intent);
                // Finishing right after starting the result screen removes the scanning screen
                // from the back stack.
                activity.finish();
                return false;
            }
            // Cases 9 and 10 pause and resume the bubbles while the screen is off.
            case 9: {
                activity.bubbleView.pause();
                break;
            }
            case 10: {
                activity.bubbleView.resume();
                break;
            }
        }
        // Codes with no case above also end here and return false.
        return false;
    }
}
