/*
 * Settings screen that switches the notification cleaner on or off and lists apps whose whitelist
 * state the user can toggle. The switch is stored as the int SWITCH_KEY in SecurePrefs: 0 means
 * off and any other value is read as on. Turning it on shows the app list, starting a background
 * scan through a Timer when none is loaded; handleMessage expects message 1 to carry a map of two
 * app lists, which it appends to appList and hands to a single reused adapter. The timer field
 * gates the scan, so one runs only while it is null. The static helpers are called by the listener
 * objects with the activity passed in.
 */
package com.seltatro.master.clean.activity;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SwitchCompat;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.seltatro.master.clean.AppInfo;
import com.seltatro.master.clean.AppAdapter;
import com.seltatro.master.clean.BadgeUpdater;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.DialogBuilder;
import com.seltatro.master.clean.DialogHelper;
import com.seltatro.master.clean.EventLogger;
import com.seltatro.master.clean.ExcludedPackagesLoader;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.ProgressDialogHelper;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.StringUtils;
import com.seltatro.master.clean.ViewUtils;
import com.seltatro.master.clean.WhitelistChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class NotificationSettingActivity extends AppCompatBaseActivity implements Handler.Callback, AbsListView.OnScrollListener {

    /**
     * Only ever appended to, so each scan result is added after whatever is already there.
     */
    List<AppInfo> appList;
    Handler handler;
    SwitchCompat switchView;
    /**
     * Non-null once a scan has been scheduled; startScan does nothing while it is set, and
     * enableCleaner clears it to allow a new scan.
     */
    Timer timer;
    Dialog dialog;
    ProgressDialogHelper progressHelper;
    String closeDescText;
    String normalDescText;
    String whitelistDescText;
    private String loadingText;
    WhitelistChecker whitelistChecker;
    private NotificationManager notificationManager;
    private AppAdapter appAdapter;
    private TextView statusText;
    private TextView hintText;
    private String openedText;
    private String closedText;
    private ConstraintLayout closeLayout;
    private ListView listView;
    private SecurePrefs prefs;

    /**
     * Dismisses any earlier dialog first, so the dialog field holds only the one now shown; cancel
     * and confirm are handled by the listener objects.
     */
    static void showCloseDialog(NotificationSettingActivity activity) {
        DialogHelper.dismissDialog(activity.dialog);
        DialogBuilder builder = DialogHelper.createLayoutDialog(activity);
        builder.setMessage(activity.closeDescText).setButtonClick(R.id.dialog_cancel, new NotificationSettingDialogCancelListener(activity))
                .setButtonClick(R.id.dialog_confirm, new NotificationSettingDialogConfirmListener(activity));
        activity.dialog = builder.build();
        activity.dialog.show();
    }

    // Turns the cleaner on and shows the app list, scanning for apps if none are loaded yet
    static void enableCleaner(NotificationSettingActivity activity) {
        activity.showOpenedState();
        // Writes 1 to mark the cleaner as on, with an empty varargs array.
        SecurePrefs.putInt(IntentKeys.SWITCH_KEY, 1, new String[0]);
        // A loaded list is shown again without rescanning.
        if (!CollectionUtils.isEmpty(activity.appList)) {
            activity.showApps(activity.appList);
        } else {
            // Clearing the timer is what lets startScan schedule a fresh scan; the progress dialog
            // is dismissed first because startScan shows it again.
            activity.timer = null;
            if (activity.progressHelper != null) {
                activity.progressHelper.dismiss();
            }
            activity.startScan();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noti_setting);
        Resources resources = getResources();
        setHeaderTitle(resources.getString(R.string.notification_cleaner));
        listView = findViewById(R.id.noti_setting_listview);
        listView.setOnScrollListener(this);
        switchView = findViewById(R.id.noti_setting_switch);
        statusText = findViewById(R.id.noti_setting_tvswistate);
        closeLayout = findViewById(R.id.noti_setting_consclose);
        hintText = findViewById(R.id.noti_setting_tvhint);
        appList = new ArrayList<>();
        progressHelper = new ProgressDialogHelper(this);
        handler = new Handler(this);
        normalDescText = resources.getString(R.string.noti_open_normal_desc);
        whitelistDescText = resources.getString(R.string.noti_open_whitelist_desc);
        loadingText = resources.getString(R.string.loading);
        whitelistChecker = new ExcludedPackagesLoader(this);
        prefs = SecurePrefs.init(getApplicationContext());
        openedText = resources.getString(R.string.already_opened);
        closedText = resources.getString(R.string.already_closed);
        closeDescText = resources.getString(R.string.noti_close_desc);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // 0 means off; any other stored value is treated as on and triggers a scan.
        if (SecurePrefs.getInt(IntentKeys.SWITCH_KEY) == 0) {
            switchView.setChecked(false);
            closeCleaner();
        } else {
            switchView.setChecked(true);
            showOpenedState();
            startScan();
        }
        switchView.setOnClickListener(new NotificationSettingSwitchClickListener(this));
        EventLogger.with(this).event(IntentKeys.NOTIFICATION_SETTING_EVENT).report();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 1 should carry a Map whose key 1 holds the whitelisted apps and key 2 the other
        // apps, looked up with boxed Integer keys.
        switch (msg.what) {
            case 1:
                Map appMap = (Map) msg.obj;
                // A map without exactly two entries leaves appList unchanged, but the progress
                // dialog is still dismissed below.
                if (!CollectionUtils.isEmpty(appMap) && appMap.size() == 2) {
                    List whitelistedApps = (List) appMap.get(1);
                    List cleanedApps = (List) appMap.get(2);
                    if (!CollectionUtils.isEmpty(cleanedApps)) {
                        // Key 2's apps are added before key 1's, e.g. [A, B] and then [C] give [A,
                        // B, C].
                        appList.addAll(cleanedApps);
                    }
                    if (!CollectionUtils.isEmpty(whitelistedApps)) {
                        appList.addAll(whitelistedApps);
                    }
                    showApps(appList);
                }
                if (progressHelper != null)
                    progressHelper.dismiss();
                break;
        }
        return false;
    }

    /**
     * Also writes 0 to SWITCH_KEY, so calling it at startup rewrites the stored value; cancelling
     * the BadgeUpdater notification is wrapped so a failure there is only printed.
     */
    final void closeCleaner() {
        switchView.setChecked(false);
        ViewUtils.show(closeLayout);
        ViewUtils.hide(listView);
        ViewUtils.hide(hintText);
        statusText.setText(closedText);
        SecurePrefs.putInt(IntentKeys.SWITCH_KEY, 0, new String[0]);
        try {
            notificationManager.cancel(BadgeUpdater.NOTIFICATION_ID);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    final void showOpenedState() {
        ViewUtils.hide(closeLayout);
        ViewUtils.show(listView);
        ViewUtils.show(hintText);
        statusText.setText(openedText);
    }

    /**
     * An empty list leaves the screen as it is; the adapter is built once, and later calls replace
     * its items and ask it to refresh.
     */
    private void showApps(List<AppInfo> appList) {
        if (!CollectionUtils.isEmpty(appList)) {
            if (appAdapter == null) {
                appAdapter = new AppAdapter(this, appList);
                listView.setAdapter(appAdapter);
                appAdapter.setListener(new NotificationSettingSelectionListener(this));
            } else {
                appAdapter.setItems(appList);
                appAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Does nothing while a timer exists; recreates the progress helper if needed and shows it with
     * its buttons hidden before scheduling.
     */
    final void startScan() {
        if (timer == null) {
            if (progressHelper == null) {
                progressHelper = new ProgressDialogHelper(this);
            }
            progressHelper.show(loadingText, 0, null);
            progressHelper.hideButtons();
            timer = new Timer();
            // Delay 0 runs the scan task at once on the Timer's own background thread, not on the
            // UI thread.
            timer.schedule(new NotificationSettingScanTask(this), 0);
        }
    }

    @Override
    protected void onDestroy() {
        DialogHelper.dismissDialog(dialog);
        if (progressHelper != null) {
           progressHelper.dismiss();
        }
        if (handler != null) {
            // Removes a pending message 1 so a late scan result is not handled after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Row images are enabled only while the list is idle.
        if (scrollState == SCROLL_STATE_IDLE) {
            appAdapter.setImageEnabled(true);
        } else {
            appAdapter.setImageEnabled(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Skips apps with an empty package name or name. checked true removes the package from the
     * whitelist, false adds it; a toast of the app name plus the matching description appears only
     * when the whitelist call returns true.
     */
    static void toggleWhitelist(NotificationSettingActivity activity, boolean checked, AppInfo appInfo) {
        String packageName = appInfo.getPackageName();
        String appName = appInfo.getName();
        if (!StringUtils.isEmpty(packageName) && !StringUtils.isEmpty(appName)) {
            if (checked) {
                if (activity.whitelistChecker.removeFromWhitelist(packageName)) {
                    Toast.makeText(activity, appName + activity.normalDescText, Toast.LENGTH_LONG).show();
                }
            } else if (activity.whitelistChecker.addToWhitelist(packageName)) {
                Toast.makeText(activity, appName + activity.whitelistDescText, Toast.LENGTH_LONG).show();
            }
        }
    }
}
