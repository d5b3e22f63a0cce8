/*
 * Checks the private album password before PriPhotoActivity is opened. onCreate builds the views,
 * the status texts, a PrivatePhotoManager store, a handler on PriPhotoVerHandler and two timers,
 * starts PriPhotoVerPasswordLoadTask at once on passwordLoadTimer and hands input changes to
 * PriPhotoVerTextWatcher. The static helpers take the activity as an argument and read its fields
 * directly; checkPassword compares input with storedPassword and, on a match, saves it and leaves
 * for the album. onDestroy passes both timers to TimerUtils.cancel and drops all pending handler
 * messages.
 */
package com.seltatro.master.clean.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.seltatro.master.clean.KeyboardUtil;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.ActivityNavigator;
import com.seltatro.master.clean.EventLogger;
import com.seltatro.master.clean.CryptoUtil;
import com.seltatro.master.clean.PrivatePhotoManager;
import com.seltatro.master.clean.PrivatePhotoStore;
import com.seltatro.master.clean.StringUtils;
import com.seltatro.master.clean.TimerUtils;
import com.seltatro.master.clean.R;

import java.util.Timer;

/**
 * Verification screen for the private photo album: typed input is compared with storedPassword
 * and, on a match, stored and the album opened.
 */
public class PriPhotoVerActivity extends AppCompatActivity {
    private TextView forgetView;
    private EditText passwordInput;
    Timer passwordLoadTimer;
    Timer passwordFileTimer;
    PrivatePhotoStore privatePhotoStore;//图片仓库
    /**
     * Compared with the input in checkPassword; while it is still null no input can match, since
     * equals with null is false.
     */
    String storedPassword;
    TextView stateView;

    String hintText;
    String passErrorText;
    String rightText;
    Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_photo_ver);

        stateView = findViewById(R.id.priphoto_ver_tvstate);
        passwordInput = findViewById(R.id.priphoto_ver_etpassword);
        forgetView = findViewById(R.id.priphoto_ver_tvforget);

        privatePhotoStore = new PrivatePhotoManager(this);

        Resources resources = getResources();
        hintText = resources.getString(R.string.priphoto_ver_hint);
        passErrorText = resources.getString(R.string.pass_error);
        rightText = resources.getString(R.string.pass_right);

         // passwordFileTimer writes the password file, one write after another; passwordLoadTimer
         // runs a single PriPhotoVerPasswordLoadTask with no delay.
         passwordFileTimer = new Timer();
         // Built before the load task is scheduled with zero delay, which may start that task at
         // once on the timer thread.
         handler = new Handler(new PriPhotoVerHandler(this));
         passwordLoadTimer = new Timer();
        passwordLoadTimer.schedule(new PriPhotoVerPasswordLoadTask(this),0);

        passwordInput.addTextChangedListener(new PriPhotoVerTextWatcher(this));
    }

    @Override
    protected void onDestroy() {
        TimerUtils.cancel(passwordFileTimer);
        TimerUtils.cancel(passwordLoadTimer);
        if(handler!=null){
            // Passing null removes every queued message and callback of this handler.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    static void scheduleWritePasswordFile(PriPhotoVerActivity activity, String s) {
        // Each call queues one write with zero delay; passwordFileTimer runs them in the order the
        // calls came.
        if (activity.passwordFileTimer != null) {
            activity.passwordFileTimer.schedule(new PriPhotoVerPasswordFileTask(activity, s), 0L);
        }
    }

    // 输入至少4位后校验密码，正确则保存并进入私密相册
    static void checkPassword(PriPhotoVerActivity activity, String s) {
        // Empty input or fewer than four characters changes nothing, not even stateView: '123' is
        // ignored, '1234' is compared.
        if (!StringUtils.isEmpty(s) && s.length() >= 4) {
            // The comparison is exact and case-sensitive, so '1234' against a stored '12345' shows
            // passErrorText.
            if (!s.equals(activity.storedPassword)) {
                activity.stateView.setText(activity.passErrorText);
            } else {
                // On a match the password is stored again, encrypted with PASSWORD_KEY, under key
                // 18 of the PHOTO_STORE_NAME table.
                EventLogger.with(activity).table(AppConfig.PHOTO_STORE_NAME).put(18, CryptoUtil.encrypt(s, AppConfig.PASSWORD_KEY)).commit();
                activity.stateView.setText(activity.rightText);
                // The keyboard is hidden before PriPhotoActivity starts and this activity finishes.
                KeyboardUtil.hide(activity);
                ActivityNavigator.navigate(activity, PriPhotoActivity.class);
                activity.finish();
            }
        }
    }
}
