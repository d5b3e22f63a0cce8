/*
 * Shows the about screen: the shared header gets the about title, and the version view is filled
 * with a literal string.
 */
package com.seltatro.master.clean.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.seltatro.master.clean.R;

public class AboutActivity extends AppCompatBaseActivity {
    private TextView versionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about2);
        setHeaderTitle(getResources().getString(R.string.about));
        versionView = findViewById(R.id.about_tvversion);
        // The version text is written into the code, so it has to be updated here by hand.
        versionView.setText("1.0.9");
    }
}
