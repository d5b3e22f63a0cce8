/*
 * Shows the result of a battery saving run. onCreate displays the count passed under EXTRA_COUNT,
 * records the entry time in SecurePrefs and attaches two click listeners that lead to the photo
 * manager. openPhotoManager opens PictureManagerActivity through ActivityNavigator and finishes
 * the given activity, so going back does not return to it.
 */
package com.seltatro.master.clean.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.ActivityNavigator;

public class BatterySavingDoneActivity extends AppCompatBaseActivity {
    private TextView appsCountText;
    private ConstraintLayout photoManagerButton;
    private LinearLayout photoManagerLayout;

    static void openPhotoManager(Activity activity) {
        ActivityNavigator.navigate(activity, PictureManagerActivity.class);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_saving_done);
        setHeaderTitle(getResources().getString(R.string.batter_saver));
        appsCountText = findViewById(R.id.battery_saving_done_tvapps);
        photoManagerLayout = findViewById(R.id.common_photomanager);
        photoManagerButton = findViewById(R.id.common_photomanager_button);
        Intent data = this.getIntent();
        if (data != null) {
            // A missing extra shows 0. A null intent leaves the text as the layout defines it.
            int count = data.getIntExtra(IntentKeys.EXTRA_COUNT, 0);
            appsCountText.setText(String.valueOf(count));
        }
        SecurePrefs.init(this);
        // Stores the entry time, in epoch milliseconds, under KEY_ENTER once SecurePrefs has been
        // initialised.
        SecurePrefs.putLong(IntentKeys.KEY_ENTER, System.currentTimeMillis(), new String[0]);
        // The card and its button are both clickable, each with its own listener class.
        photoManagerLayout.setOnClickListener(new BatterySavingDonePhotoCardClickListener(this));
        photoManagerButton.setOnClickListener(new BatterySavingDonePhotoButtonClickListener(this));
    }

}
