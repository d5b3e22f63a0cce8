/*
 * Runs the screen where a user draws a new unlock pattern on a gesture grid with a dot count of 3,
 * beside a small preview that shows selected dots only. onCreate loads the hint strings, reads the
 * mode extra, and sets up both views in create mode with a four-dot minimum. It then hands the
 * pattern view a GestureSettingViewFactory and a GestureLockSettingCallback. Back ends the screen
 * with result code 2, and other codes go through returnResult.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import com.seltatro.gesture.GestureLockDisplayView;
import com.seltatro.gesture.GestureLockLayout;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.StatsEventFactory;

public class GestureLockSettingActivity extends AppCompatBaseActivity {
    /**
     * Delayed resets are posted on this handler, and onDestroy clears any that are still pending.
     */
    Handler handler = new Handler();
    TextView hintView;
    String confirmText;
    String hintText;
    String twoGestureDiffText;
    String doneText;
    GestureLockLayout gestureView;
    GestureLockDisplayView displayView;
    int mode;
    private SecurePrefs lockPrefs;
    private String leastConnectText;
    private String drawNewText;
    private String dotText;

    /**
     * Queues a GestureSettingResetRunnable on the shared handler after 200 ms; it never runs if
     * onDestroy clears the queue first.
     */
    static void postReset(GestureLockSettingActivity activity) {
        activity.handler.postDelayed(new GestureSettingResetRunnable(activity), 200L);
    }

    /**
     * Static route to the private finishWithResult, so same-package code that holds the activity
     * can set the result code and close it.
     */
    static void returnResult(GestureLockSettingActivity activity, int resultCode) {
        activity.finishWithResult(resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_lock_setting);
        lockPrefs = SecurePrefs.init(this);
        Resources resources = getResources();
        setHeaderTitle(resources.getString(R.string.unlock_pattern_setting));
        leastConnectText = resources.getString(R.string.least_connect);
        dotText = resources.getString(R.string.dot);
        confirmText = resources.getString(R.string.confirm_unlock_pattern);
        twoGestureDiffText = resources.getString(R.string.two_ges_dif);
        doneText = resources.getString(R.string.setting_ges_done);
        drawNewText = resources.getString(R.string.draw_new_gesture_unlock);

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is missing, and stays 0 when there is no intent at all;
            // only mode 2 changes the start screen.
            mode = intent.getIntExtra(AppConfig.EXTRA_SETTING_MODE, 0);
        }

        gestureView = findViewById(R.id.l_gesture_view);
        displayView = findViewById(R.id.l_display_view);
        hintView = findViewById(R.id.tv_setting_hint);

        displayView.setDotCount(3);
        // Selected preview dots take a fixed colour parsed from a literal string.
        displayView.setDotSelectedColor(Color.parseColor(new String(new byte[]{35, 48, 49, 65, 48, 69, 53})));
        // Unselected dots do not show in the preview.
        displayView.setDotUnSelectedColor(Color.TRANSPARENT);

        gestureView.setDotCount(3);
        gestureView.setMinCount(4);
        // Builds the hint from the same minimum passed to setMinCount, as leastConnectText + "4" +
        // dotText, so changing one without the other makes the hint state the wrong count.
        hintText = leastConnectText + "4" + dotText;
        gestureView.setLockView(new GestureSettingViewFactory(this));
        gestureView.setMode(GestureLockLayout.MODE_CREATE);

        // Mode 2 swaps the layout's initial hint for the draw-new-pattern prompt, and every other
        // mode keeps the layout's text.
        if (mode == 2) {
            hintView.setText(drawNewText);
        }

        gestureView.setOnLockResetListener(new GestureLockSettingCallback(this));
        StatsEventFactory.createEvent(this).load(AppConfig.KEY_GESTURE_SETTING).start();
    }

    @Override
    public void onBackPressed() {
        // Back ends with result code 2, the same code onKeyDown returns for the Back key.
        finishWithResult(2);
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Back is consumed here so it also ends with result 2.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(2);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    private void finishWithResult(int resultCode) {
        setResult(resultCode);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops every queued callback, including a pending reset, so none runs against a
            // destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
