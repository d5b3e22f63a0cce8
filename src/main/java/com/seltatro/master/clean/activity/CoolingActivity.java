/*
 * Only inflates the activity_cooling layout in onCreate, with no views looked up, listeners set or
 * state kept.
 */
package com.seltatro.master.clean.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.seltatro.master.clean.R;

public class CoolingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooling);

    }

}
