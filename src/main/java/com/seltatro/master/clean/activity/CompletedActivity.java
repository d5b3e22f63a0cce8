/*
 * Shows the results screen after a clean. onCreate fills three size labels from long intent extras
 * through SizeFormatter, gives the back button and three feature tiles listener objects built with
 * this activity, records the current time in SecurePrefs and sends a show event. openFeature is
 * static and takes the activity as an argument: it opens a feature or its done screen when access
 * is present, and otherwise asks FloatingPermissionManager for permission and leaves the screen
 * open. onActivityResult handles request codes 8 and 7 through the same
 * FloatingPermissionManager.getInstance() object, and onDestroy releases this activity from it.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatro.master.clean.ActivityNavigator;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.CleanUtils;
import com.seltatro.master.clean.FloatingPermissionManager;
import com.seltatro.master.clean.UsageAccessCheck;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.SizeFormatter;
import com.seltatro.master.clean.StatsEventFactory;
import com.seltatro.master.clean.UsageStatsHelper;

public class CompletedActivity extends AppCompatActivity {

    private LinearLayout backButton;
    private TextView cleanedSizeText;
    private TextView storageSizeText;
    private TextView ramSizeText;
    private ConstraintLayout appLockLayout;

    private ConstraintLayout photoManagerLayout;

    private ConstraintLayout batterySaverLayout;

    // 有权限时打开功能页（近期已处理则打开完成页），否则请求权限
    static void openFeature(CompletedActivity activity, String type, Class featureActivity, Class doneActivity,
                            String permissionTitle, String permissionHint) {
        // Both branches of the granted case finish this screen, so back does not return to it.
        // When access is missing, the activity stays open and only the permission request is made.
        if (UsageAccessCheck.hasUsageAccess(activity)) {
            // A recent entry for type skips the feature and goes straight to doneActivity, which
            // is told what it is showing through EXTRA_TYPE. DoneActivity, for one, reads that
            // extra to pick its title and image.
            if (CleanUtils.isRecentlyCached(activity, type)) {
                Intent intent = new Intent(activity, doneActivity);
                intent.putExtra(AppConfig.EXTRA_TYPE, type);
                activity.startActivity(intent);
            } else {
                ActivityNavigator.navigate(activity, featureActivity);
            }
            activity.finish();
        } else {
            FloatingPermissionManager.getInstance().requestPermission(activity, permissionTitle, permissionHint);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed);
        backButton = findViewById(R.id.scanning_completed_back);
        cleanedSizeText = findViewById(R.id.scanning_completed_tvcleanedsize);
        storageSizeText = findViewById(R.id.scanning_completed_tvstoragesize);
        ramSizeText = findViewById(R.id.scanning_completed_tvramsize);

        appLockLayout = findViewById(R.id.completed_consapplock);
        photoManagerLayout = findViewById(R.id.completed_consphotoman);
        batterySaverLayout = findViewById(R.id.completed_consbattsaver);

        // Missing extras default to 0, so format(0) is shown in place of the layout's own
        // text.
        Intent intent = getIntent();
        if (intent != null) {
            long cleaned = intent.getLongExtra(AppConfig.EXTRA_CLEANED_SIZE, 0);
            long storage = intent.getLongExtra(AppConfig.EXTRA_STORAGE_SIZE, 0);
            long ram = intent.getLongExtra(AppConfig.EXTRA_RAM_SIZE, 0);
            cleanedSizeText.setText(SizeFormatter.format(cleaned));
            storageSizeText.setText(SizeFormatter.format(storage));
            ramSizeText.setText(SizeFormatter.format(ram));
        }

        // Each listener receives this activity as its only constructor argument.
        backButton.setOnClickListener(new CompletedBackClickListener(this));

        appLockLayout.setOnClickListener(new CompletedAppLockClickListener(this));

        photoManagerLayout.setOnClickListener(new CompletedPhotoManagerClickListener(this));


        batterySaverLayout.setOnClickListener(new CompletedBatterySaverClickListener(this));

        // init runs before putLong. Because the stored value is the wall-clock time of each
        // onCreate, every creation of this activity, recreations included, rewrites it.
        SecurePrefs.init(this);
        SecurePrefs.putLong(AppConfig.PREF_LAST_RUN, System.currentTimeMillis(), new String[0]);

        StatsEventFactory.createEvent(this).setTag(AppConfig.EVENT_COMPLETED_SHOW).send();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request codes 8 and 7 are acted on, and any other code falls through the switch
        // with no effect.
        switch (requestCode) {
            // Checking stops in either case. The screen moves on to BatterySaverActivity and
            // closes only when UsageStatsHelper.hasRecentUsage is true; otherwise it stays here.
            case 8: {
                FloatingPermissionManager.getInstance().stopChecking();
                if (UsageStatsHelper.hasRecentUsage(this)) {
                    ActivityNavigator.navigate(CompletedActivity.this, BatterySaverActivity.class);
                    finish();
                }
                break;
            }
            case 7: {
                FloatingPermissionManager.getInstance().cancelSettingsTimer();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with openFeature, which passes this activity to the manager. Release happens
        // whether or not a request was ever made.
        FloatingPermissionManager.getInstance().release(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home/up item closes the screen and consumes the event, while any other
        // item goes to the default handling.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
