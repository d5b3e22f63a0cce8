/*
 * Restore screen that asks for the stored password before private photos are recovered. The
 * password loads on a Timer thread. A correct entry from the confirm click schedules
 * PPResVerMapLoadTask on a second timer. startRecover then runs the recovery on one worker thread
 * behind a progress dialog. recoverStopped and onDestroy shut the worker, timers and handler down
 * together.
 */
package com.seltatro.master.clean.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;


import com.seltatro.master.clean.EventLogger;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.PrivatePhotoStore;
import com.seltatro.master.clean.PrivatePhotoManager;
import com.seltatro.master.clean.ProgressDialogHelper;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.KeyboardUtil;
import com.seltatro.master.clean.ThreadUtils;
import com.seltatro.master.clean.TimerUtils;
import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The static methods take the activity as a parameter and work on its package-visible fields.
 */
public class PPResVerActivity extends AppCompatBaseActivity {

    /**
     * passwordLoadTimer runs the password load from onCreate; mapLoadTimer is created only after a
     * correct password, so it stays null until then.
     */
    Timer passwordLoadTimer, mapLoadTimer;
    private Timer stateTimer;
    int count, savedCount;
    Handler handler;
    List<PrivatePhotoBean> privatePhotos;
    TextView stateText;
    String recoveredText, recoveringText;
    EditText passwordInput;
    PrivatePhotoStore privatePhotoStore;
    String hintText, restoreHintText, errorText, successText;
    private TextView confirmText;
    Thread workThread;
    /**
     * Stops the recover runnable's loop: set once every photo is taken, when the done message
     * arrives, and in onDestroy before the worker is stopped.
     */
    AtomicBoolean recoverStopped = new AtomicBoolean(false);
    //加载框
    ProgressDialogHelper loadingHelper;
    String photosText;
    /**
     * Not assigned in this class; until it is set, verifyPassword treats every input of 4 or more
     * characters as wrong.
     */
    String correctPassword;

    /**
     * Shows the progress dialog sized to the list on every call, but creates the worker only once,
     * so a second call only re-shows the dialog.
     */
    static void startRecover(PPResVerActivity activity, List list) {
        PPResVerDoneClickListener progressListener = new PPResVerDoneClickListener(activity);
        activity.loadingHelper.show(activity.recoveringText, list.size(), progressListener);
        if (activity.workThread == null) {
            activity.workThread = new Thread(new PPResVerRecoverRunnable(activity, list));
            activity.workThread.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_photo_ver2);
        Resources res = getResources();
        String title = res.getString(R.string.recover);
        setHeaderTitle(title);
        stateText = findViewById(R.id.priphoto_ver_res_tvstate);
        passwordInput = findViewById(R.id.priphoto_ver_res_etpassword);
        confirmText = findViewById(R.id.priphoto_ver_res_tvconfirm);
        privatePhotoStore = new PrivatePhotoManager(this);
        hintText = res.getString(R.string.restoer_ver_hint);
        errorText = res.getString(R.string.pass_error);
        successText = res.getString(R.string.pass_right);
        restoreHintText = res.getString(R.string.restoer_ver_hint);
        stateTimer = new Timer();
        loadingHelper = new ProgressDialogHelper(this);
        recoveringText = res.getString(R.string.recovering);
        recoveredText = res.getString(R.string.recovered);
        photosText = res.getString(R.string.e_photos);
        privatePhotos = new ArrayList<>();
        handler = new Handler(new PPResVerHandler(this));
        passwordLoadTimer = new Timer();
        PPResVerPasswordLoadTask task = new PPResVerPasswordLoadTask(this);
        // Zero delay runs the load at once on the timer's own thread.
        passwordLoadTimer.schedule(task, 0);
        confirmText.setOnClickListener(new PPResVerConfirmClickListener(this));
        PPResVerTextWatcher textWatcher =
                new PPResVerTextWatcher(this);
        passwordInput.addTextChangedListener(textWatcher);
        EventLogger.getInstance(this).setEvent(IntentKeys.EVENT_PP_RESVER_SHOW).report();
    }

    @Override
    protected void onDestroy() {
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
        // The flag is set before the worker is stopped, so the recover loop can leave on its own.
        recoverStopped.set(true);
        // Any exception from the shutdown steps is caught and logged so that super.onDestroy still
        // runs.
        try {
            ThreadUtils.stopThread(workThread);
            TimerUtils.cancel(mapLoadTimer);
            TimerUtils.cancel(stateTimer);
            TimerUtils.cancel(passwordLoadTimer);
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Unlike the lock screen, input shorter than 4 characters shows the error at once. input must
     * not be null. The mapLoadTimer check schedules the success task only once, even if the correct
     * password is confirmed again.
     */
    static void verifyPassword(PPResVerActivity activity, String input) {
        // 密码不足4位直接提示错误
        if (input.length() < 4) {
            // Example: "123" shows errorText without comparing, and "1235" against a stored "1234"
            // shows errorText as well.
            activity.stateText.setText(activity.errorText);
        } else if (!input.equals(activity.correctPassword)) {
            activity.stateText.setText(activity.errorText);
        } else {
            // On a match the keyboard is hidden and the event is reported before the success text
            // is shown.
            KeyboardUtil.hide(activity);
            EventLogger.getInstance(activity).setEvent(IntentKeys.EVENT_PP_RESTORE_VERIFIED).report();
            activity.stateText.setText(activity.successText);
            if (activity.mapLoadTimer == null) {
                activity.mapLoadTimer = new Timer();
                activity.mapLoadTimer.schedule(new PPResVerMapLoadTask(activity), 0L);
            }
        }
    }

}
