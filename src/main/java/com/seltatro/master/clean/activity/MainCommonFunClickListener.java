/*
 * Click listener for the main screen's common-functions entry. It sends a statistics event and
 * then launches CommonFunActivity through MainActivity.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.StatsEventFactory;

final class MainCommonFunClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainCommonFunClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The event is sent on every tap, before CommonFunActivity is launched.
        StatsEventFactory.createEvent(activity)
                .event(AppConfig.EVENT_COMMON_FUN).send();
        // launchActivity is MainActivity's own helper, so how the screen starts is decided there.
        activity.launchActivity(CommonFunActivity.class);
    }
}
