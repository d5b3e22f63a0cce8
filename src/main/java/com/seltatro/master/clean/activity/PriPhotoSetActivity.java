/*
 * Lets the user set the private-photo password. onCreate binds the input, confirm and state views,
 * reads the prompt strings, starts an ActivityGuard as its PasswordSetupTask and hands confirm
 * clicks to PriPhotoSetClickListener. A password passed to onPasswordConfirmed is stored through
 * PrivatePhotoManager, and only on success is a PriPhotoSetRunnable posted to the UI handler.
 * onDestroy dismisses the two dialogs and drops pending handler posts.
 */
package com.seltatro.master.clean.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.seltatro.master.clean.DialogHelper;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.PrivatePhotoManager;
import com.seltatro.master.clean.PrivatePhotoStore;
import com.seltatro.master.clean.PasswordSetupTask;
import com.seltatro.master.clean.ActivityGuard;

/**
 * 私密套图设置密码页面
 *
 */
public class PriPhotoSetActivity extends AppCompatActivity {

    EditText passwordInput;
    private TextView confirmView;
    private PasswordSetupTask setupTask;
    PrivatePhotoStore privatePhotoStore;
    Handler handler;
    String passwordHint, setSucText;
    TextView stateView;
    String nothingInputText;
    private String emailHint, msgText;
    private Dialog deleteDialog, restoreDialog;
    private String okText, passwordTipText;

    /**
     * Only a successful storePassword posts the success step, 30 ms later on the UI handler. A
     * failed one does nothing here.
     */
    static void onPasswordConfirmed(PriPhotoSetActivity activity, String password) {
        // storePassword's result decides the path; a false return leaves the screen as it is, with
        // no message.
        if (activity.privatePhotoStore.storePassword(password)) {
            activity.handler.postDelayed(new PriPhotoSetRunnable(activity), 30L);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pri_photo_set);
        passwordInput = findViewById(R.id.priphoto_set_etpassword);
        confirmView = findViewById(R.id.priphoto_set_tvconfirm);
        stateView = findViewById(R.id.priphoto_set_tvstate);
        Resources resources = getResources();
        // 未输入
        nothingInputText = resources.getString(R.string.nothing_input);
        // 输入密码提示
        passwordHint = resources.getString(R.string.input_4_password);
        // 设置邮箱
        emailHint = resources.getString(R.string.set_email);
        // 提示文本
        msgText = resources.getString(R.string.priphoto_set_msg);
        privatePhotoStore = new PrivatePhotoManager(this);
        // Created on the UI thread without a looper argument, so posted runnables run on that
        // thread.
        handler = new Handler();
        setSucText = resources.getString(R.string.pass_set_suc);
        okText = resources.getString(R.string.ok);
        passwordTipText = resources.getString(R.string.pass_set_suc_desc);
        // The guard is created and started at once, before the confirm listener is attached.
        setupTask = new ActivityGuard(this);
        setupTask.start();
        confirmView.setOnClickListener(new PriPhotoSetClickListener(this));
    }

    @Override
    protected void onDestroy() {
        DialogHelper.dismissDialog(restoreDialog);
        DialogHelper.dismissDialog(deleteDialog);
        // Removing all callbacks drops a PriPhotoSetRunnable still waiting out its 30 ms delay, so
        // it never runs after the screen is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
