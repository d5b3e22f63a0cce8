/*
 * Starts CPU cooling from the common functions screen. It sets pendingAction, sends
 * EVENT_COOL_CLICK, and calls openFunction with SOURCE_COOL, the cpu_permission text and the
 * activity's openText.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.StatsEventFactory;

// 手机降温监听事件
final class CommonFunCpuCoolerClickListener implements View.OnClickListener {
    final CommonFunActivity activity;

    CommonFunCpuCoolerClickListener(CommonFunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Marks cooling as the pending action before the permission request starts.
        activity.pendingAction = 2;

        StatsEventFactory.createEvent(activity)
                .event(AppConfig.EVENT_COOL_CLICK).send();

        String explanation = activity.resources
                .getString(R.string.cpu_permission);
        // CpuCoolingActivity is the target screen and DoneActivity the following one.
        CommonFunActivity.openFunction(activity, AppConfig.SOURCE_COOL,
                CpuCoolingActivity.class, DoneActivity.class, explanation,
                activity.openText);
    }
}
