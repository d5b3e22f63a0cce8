/*
 * Shows how much a phone-boost run released, then records when it finished. The size comes from
 * the launching Intent, defaulting to 0 when the extra is absent. Below Android O it is formatted
 * through SizeFormatter; otherwise it is shown as a plain number followed by the app_s string. The
 * current time is then saved to SecurePrefs under the time key.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.seltatro.master.clean.SdkVersions;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SizeFormatter;
import com.seltatro.master.clean.SecurePrefs;

public class PBCompltedActivity extends AppCompatBaseActivity {

    private TextView headerLabel, sizeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pbcomplted);

        headerLabel = findViewById(R.id.activity_header_lable);
        String headerText = getResources().getString(R.string.phone_booster);
        headerLabel.setText(headerText);

        sizeText = findViewById(R.id.pbcompleted_relesize);

        Intent intent = getIntent();
        if (intent != null) {
            long size = intent.getLongExtra(IntentKeys.EXTRA_SIZE, 0);
            if (SdkVersions.isBelowSdkVersion(Build.VERSION_CODES.O))
                sizeText.setText(SizeFormatter.format(size));
            else {
                String postfix = getResources().getString(R.string.app_s);
                sizeText.setText(size + postfix);
            }
        }

        // SecurePrefs is initialised with this context before the value is written.
        SecurePrefs.init(this);
        SecurePrefs.putLong(IntentKeys.EXTRA_TIME, System.currentTimeMillis(), new String[0]);
    }
}
