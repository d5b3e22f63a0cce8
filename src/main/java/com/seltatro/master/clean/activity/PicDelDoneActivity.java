/*
 * Completion screen shown after pictures are deleted. It displays a success header, a "cleaned"
 * message and the freed size from the launch intent, formatted by SizeFormatter. start puts that
 * size under SIZE and launches for result with request code 3. The header back button is handled
 * by PicDelDoneBackListener.
 */
package com.seltatro.master.clean.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SizeFormatter;

public class PicDelDoneActivity extends AppCompatBaseActivity {

    private TextView sizeView;

    private TextView messageView;

    private TextView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pbcomplted);

        headerView = findViewById(R.id.activity_header_lable);

        Resources res = getResources();

        String temp = res.getString(R.string.clean_successfully);
        headerView.setText(temp);

        messageView = findViewById(R.id.pbcompleted_tv);
        sizeView = findViewById(R.id.pbcompleted_relesize);

        temp = res.getString(R.string.cleaned);
        messageView.setText(temp);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing SIZE extra reads as 0, so the screen then shows the formatted zero size.
            long size = intent.getLongExtra(AppConfig.SIZE, 0);

            temp = SizeFormatter.format(size);

            sizeView.setText(temp);
        }

        setHeaderBackListener(new PicDelDoneBackListener(this));
    }

    public static void start(Activity activity, long size) {
        Intent intent = new Intent(activity, PicDelDoneActivity.class);
        intent.putExtra(AppConfig.SIZE, size);
        // Launched for result so the caller can react when this screen closes.
        activity.startActivityForResult(intent, 3);
    }
}
