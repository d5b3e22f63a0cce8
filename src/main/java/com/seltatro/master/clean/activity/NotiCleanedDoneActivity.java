/*
 * Shows the screen that follows a notification clean. It offers two follow-up items, private
 * photos and app lock, each wired to its own click listener. It also reports a show event and
 * loads an ad into the template view through InterstitialAdHelper. onDestroy frees the ad loader
 * and the photo cleaner, null-checking each one.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.seltatro.master.clean.ActivityNavigator;
import com.seltatro.master.clean.AdConfig;
import com.seltatro.master.clean.AdController;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.LockUtils;
import com.seltatro.master.clean.InterstitialAdHelper;
import com.seltatro.master.clean.PhotoCleaner;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.StatsEventFactory;

public class NotiCleanedDoneActivity extends AppCompatBaseActivity {
    private AdController adLoader;
    private ConstraintLayout privacyItem;
    private ConstraintLayout appLockItem;
    PhotoCleaner cleaner;
    private TemplateView adTemplate;

    private int adSlot;

    // Asks for the gesture first when one is set, otherwise opens the app lock screen directly
    static void openAppLock(NotiCleanedDoneActivity activity) {
        // When a gesture is set, the gesture unlock screen is started directly; otherwise the lock
        // screen opens through ActivityNavigator.
        if (LockUtils.isGestureSet(activity)) {
            activity.startActivity(new Intent(activity, SelfGestureUnlockActivity.class));
            // Both branches call finish, so this screen leaves the back stack and Back from the
            // next screen does not return to it.
            activity.finish();
        } else {
            ActivityNavigator.navigate(activity, AppLockActivity.class);
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noti_cleaned_done);
        setHeaderTitle(getResources().getString(R.string.notification_cleaner));
        privacyItem = this.findViewById(R.id.noti_clean_done_consprivatepho);
        appLockItem = this.findViewById(R.id.noti_clean_done_consapplock);
        cleaner = new PhotoCleaner(this);
        adTemplate = findViewById(R.id.noti_clean_done_tempate);
        privacyItem.setOnClickListener(new NotiCleanedDoneClickListener(this));
        appLockItem.setOnClickListener(new NotiCleanedDoneAppLockClickListener(this));
        StatsEventFactory.createEvent(this).setName(AppConfig.EVENT_NOTI_CLEANED_SHOW).send();
        // The helper is held through its AdController type and gets the ad config along with the
        // template view where the loaded ad is shown.
        adLoader = new InterstitialAdHelper(this, AdConfig.get(this), adTemplate);
        adLoader.loadAd("ca-app-pub-0000000000000000/0000000000",adSlot);
    }

    @Override
    protected void onDestroy() {
        // Each field is checked for null because onCreate may not have reached its assignment
        // before the activity was destroyed.
        if (adLoader != null) {
            adLoader.destroy();
        }
        if (cleaner != null) {
            cleaner.releaseResources();
        }
        super.onDestroy();
    }
}
