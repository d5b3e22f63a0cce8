/*
 * Click handler for AppLockActivity that opens GestureLockSettingActivity for a result and then
 * reports an app lock stats event.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.StatsEventFactory;

final class AppLockClickListener implements View.OnClickListener {
    final AppLockActivity activity;

    AppLockClickListener(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, GestureLockSettingActivity.class);
        intent.putExtra(AppConfig.KEY_FROM, 2);
        // The request code 2 is what comes back to AppLockActivity's onActivityResult for this
        // launch, alongside the from extra of 2 set above.
        activity.startActivityForResult(intent, 2);
        StatsEventFactory.createEvent(activity).setEvent(AppConfig.EVENT_APP_LOCK).report();
    }
}
