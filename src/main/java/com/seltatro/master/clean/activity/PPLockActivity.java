/*
 * Password screen that loads the stored password on a Timer thread and checks the input each time
 * the text changes. It closes once the input matches. A handler built from PPLockHandler receives
 * the screen's messages. Both the back key and onBackPressed call LockUtils.handleBack.
 */
package com.seltatro.master.clean.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.seltatro.master.clean.EventLogger;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.LockUtils;
import com.seltatro.master.clean.PackageFilter;
import com.seltatro.master.clean.PrivatePhotoStore;
import com.seltatro.master.clean.PrivatePhotoManager;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.TimerUtils;

import java.util.Timer;

/**
 * Password gate that closes itself once the typed input matches correctPassword. Leaving with back
 * calls LockUtils.handleBack.
 */
public class PPLockActivity extends AppCompatActivity {

    Timer timer;
    Handler handler;
    TextView stateText;
    private EditText passwordInput;
    String hintText;
    /**
     * Not assigned in this class. While it is null no input can match, because equals(null) is
     * false, so the screen stays open.
     */
    String correctPassword;
    PrivatePhotoStore privatePhotoStore;
    String errorText, rightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_photo_ver);
        stateText = findViewById(R.id.priphoto_ver_tvstate);
        passwordInput = findViewById(R.id.priphoto_ver_etpassword);
        privatePhotoStore = new PrivatePhotoManager(this);
        Resources res = getResources();
        hintText = res.getString(R.string.priphoto_ver_hint);
        errorText = res.getString(R.string.pass_error);
        rightText = res.getString(R.string.pass_right);
        handler = new Handler(new PPLockHandler(this));
        timer = new Timer();
        PPLockPasswordLoadTask task = new PPLockPasswordLoadTask(this);
        // The load runs at once on the Timer thread; the text watcher is attached after it is
        // scheduled.
        timer.schedule(task, 0);
        PPLockTextWatcher textWatcher =
                new PPLockTextWatcher(this);
        passwordInput.addTextChangedListener(textWatcher);
        EventLogger.getInstance(this).setEvent(IntentKeys.EVENT_PP_LOCK_SHOW).report();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Returning true consumes the back key, so default back handling does not run from it.
        // handleBack still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LockUtils.handleBack(this);
             result = true;
        }else{
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // handleBack runs before the default back handling, which finishes the activity.
        LockUtils.handleBack(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and clearing the handler stops late loads or messages from reaching
        // a destroyed screen.
        TimerUtils.cancel(timer);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Example: "123" shows nothing, "1235" against a stored "1234" shows errorText, and "1234"
     * shows rightText and closes the screen.
     */
    static void checkPassword(PPLockActivity activity, String input) {
        // 输入满4位才校验
        if (!PackageFilter.isEmpty(input) && input.length() >= 4) {
            if (!input.equals(activity.correctPassword)) {
                activity.stateText.setText(activity.errorText);
            } else {
                activity.stateText.setText(activity.rightText);
                activity.finish();
            }
        }
    }
}
