/*
 * Starts phone boost from the common functions screen. pendingAction becomes 1, PHONE_BOOST_EVENT
 * is logged, and openFunction gets PhoneBoosterActivity and DoneActivity with the
 * phone_boost_permission text and the activity's openText.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.EventLogger;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.R;

final class CommonFunPhoneBoostClickListener implements View.OnClickListener {
    final CommonFunActivity activity;

    CommonFunPhoneBoostClickListener(CommonFunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Code 1 marks phone boost as the requested feature before the launch.
        activity.pendingAction = 1;
        EventLogger.with(activity).event(IntentKeys.PHONE_BOOST_EVENT).track();
        String description = activity.resources.getString(R.string.phone_boost_permission);
        // Uses the PHONE_BOOST key, the booster screen and its own permission text.
        CommonFunActivity.openFunction(activity, IntentKeys.PHONE_BOOST,
                PhoneBoosterActivity.class, DoneActivity.class, description, activity.openText);
    }
}
