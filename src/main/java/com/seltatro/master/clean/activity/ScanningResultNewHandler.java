/*
 * Finishes the first scan-result screen's clean-up through two messages. Message 1 subtracts one
 * cleaned group's size from the grand total and animates that group out. Message 2 zeroes the
 * shown total, works out the cleaned and remaining sizes, and opens the completed screen with all
 * three values.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.seltatro.master.clean.AppConfig;

final class ScanningResultNewHandler implements Handler.Callback {
    final ScanningResultNewActivity activity;

    ScanningResultNewHandler(ScanningResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        Intent toCompleted;
        long totalCleaned;
        long remainingSize;
        switch (message.what) {
            case 1:
                // message.obj must be a Long holding the bytes just cleaned. For example, a grand
                // total of 900 minus a size of 200 shows 700.
                long size = (Long) message.obj;
                activity.grandTotalSize -= size;
                activity.showTotalSize(activity.grandTotalSize);
                ScanningResultNewActivity.animateFirstGroupOut(activity);
                break;
            case 2:
                // The displayed total is set to 0 directly instead of being computed from the
                // grand total.
                activity.showTotalSize(0);
                toCompleted = new Intent(activity, CompletedActivity.class);
                // E.g. total 500, garbage 200, ads 50, apk 50: cleaned 300, remaining 200.
                totalCleaned = activity.garbageSize + activity.adsSize + activity.apkSize;
                remainingSize = activity.totalSize - totalCleaned;
                // All three sizes are passed to the completed screen as long extras under the
                // AppConfig keys.
                toCompleted.putExtra(AppConfig.KEY_TOTAL, activity.totalSize);
                toCompleted.putExtra(AppConfig.KEY_CLEANED, totalCleaned);
                toCompleted.putExtra(AppConfig.KEY_REMAINING, remainingSize);
                // The completed screen starts before this one finishes. The interstitial ad is
                // shown afterwards.
                activity.startActivity(toCompleted);
                activity.finish();
                ScanningResultNewActivity.showInterstitialAd(activity, activity.getApplicationContext());
                break;
        }
        return false;
    }
}
