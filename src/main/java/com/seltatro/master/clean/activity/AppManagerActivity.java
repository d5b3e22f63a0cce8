/*
 * Lists installed apps with their count and total size, and uninstalls them one at a time.
 * onCreate registers AppRemovedReceiver for package-removed broadcasts and starts
 * AppManagerLoadTask. showAppMap turns a package-to-record map into a sorted list, which showApps
 * places in the adapter. Package names to remove wait in pendingPackages. processNextPending
 * starts the system delete screen for the head of that queue, or clears busy when the queue is
 * empty. removeAppView drops a package from the shown list through appsByPackage. onDestroy
 * cancels the task, clears handler messages and unregisters the receiver.
 */
package com.seltatro.master.clean.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.AppManagerAdapter;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.DialogBuilder;
import com.seltatro.master.clean.DialogHelper;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SizeFormatter;
import com.seltatro.master.clean.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AppManagerActivity extends AppCompatBaseActivity implements AbsListView.OnScrollListener {
    private TextView appCountView;
    private AppManagerAdapter appAdapter;
    List<AppRecord> apps;
    private ListView appListView;
    /**
     * removeAppView uses this map without a null check, so it must be set before a removal
     * broadcast is handled.
     */
    Map<String, AppRecord> appsByPackage;
    /**
     * Starts false in onCreate and is cleared by processNextPending once the queue is empty.
     */
    boolean busy;
    Dialog dialog;
    ProgressBar progressBar;
    Handler handler;
    private Handler.Callback handlerCallback = new AppManagerMessageHandler(this);
    /**
     * Only index 0 is read when an uninstall starts.
     */
    List<String> pendingPackages;
    private AppManagerLoadTask loadTask;
    private AppRemovedReceiver removeReceiver;
    private TextView totalSizeView;
    private Button uninstallButton;
    String uninstallFinishedText;

    static void processNextPending(AppManagerActivity activity) {
        if (CollectionUtils.isEmpty(activity.pendingPackages)) {
            activity.busy = false;
        } else {
            // The head entry is not removed here; calling again without removing it reopens the
            // delete screen for the same package.
            activity.uninstallPackage(activity.pendingPackages.get(0));
        }
    }

    static void showAppMap(AppManagerActivity activity, Map map) {
        // An empty map leaves the list already on screen unchanged.
        if (!CollectionUtils.isEmpty(map)) {
            activity.apps = new ArrayList<AppRecord>(map.values());
            for (AppRecord appInfo : activity.apps) {
                appInfo.setLocked(false);
            }
            Collections.sort(activity.apps, AppRecord.COMPARATOR);
            activity.showApps(activity.apps);
        }
    }

    /**
     * The message joins the confirm text, the app label and the app string with no separators
     * added. The dialog is not cancelable, so Back and outside taps do not close it and one of the
     * two buttons must. It is kept in the dialog field so onDestroy can dismiss it.
     */
    static void showUninstallDialog(AppManagerActivity activity, AppRecord appInfo) {
        DialogBuilder dialogBuilder = DialogHelper.createLayoutDialog(activity);
        Resources resources = activity.getResources();
        String uninstallText = resources.getString(R.string.uninstall);
        StringBuilder builder = new StringBuilder(resources.getString(R.string.confirm_uninstall));
        builder.append(appInfo.getLabel()).append(resources.getString(R.string.app));
        dialogBuilder.setMessage(builder.toString()).setButtonText(R.id.dialog_confirm, uninstallText)
                .setButtonClick(R.id.dialog_confirm, new AppManagerConfirmUninstallListener(activity, appInfo))
                .setButtonClick(R.id.dialog_cancel, new AppManagerCancelUninstallListener(activity));
        activity.dialog = dialogBuilder.build();
        activity.dialog.setCancelable(false);
        activity.dialog.show();
    }

    /**
     * Ignores empty names and packages missing from appsByPackage, and redraws only when the
     * record was actually in apps.
     */
    static void removeAppView(AppManagerActivity activity, String packageName) {
        if (!StringUtils.isEmpty(packageName) && activity.appsByPackage.containsKey(packageName)) {
            AppRecord appInfo = activity.appsByPackage.get(packageName);
            if (activity.apps.contains(appInfo)) {
                activity.apps.remove(appInfo);
                activity.showApps(activity.apps);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        setHeaderTitle(getResources().getString(R.string.app_manager));
        appCountView = findViewById(R.id.app_manager_appcount);
        totalSizeView = findViewById(R.id.app_manager_apptotalsize);
        progressBar = findViewById(R.id.app_manager_progerssbar);
        appListView = findViewById(R.id.app_manager_listview);
        // The activity is its own scroll listener and switches icon drawing in
        // onScrollStateChanged.
        appListView.setOnScrollListener(this);
        uninstallButton = findViewById(R.id.app_manager_uninstall);
        this.handler = new Handler(this.handlerCallback);
        pendingPackages = new ArrayList();
        uninstallFinishedText = getResources().getString(R.string.uninstall_finished);
        busy = false;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a data URI, so without a data scheme this filter would not
        // match ACTION_PACKAGE_REMOVED intents.
        intentFilter.addDataScheme(AppConfig.DATA_SCHEME);
        removeReceiver = new AppRemovedReceiver(this, (byte) 0);
        registerReceiver(this.removeReceiver, intentFilter);
        loadTask = new AppManagerLoadTask(this, (byte) 0);
        // The task gets this activity as its only Context argument; onDestroy cancels it with
        // false, so a running load is not interrupted.
        loadTask.execute(new Context[]{this});
        appListView.setOnItemClickListener(new AppManagerItemClickListener(this));
        uninstallButton.setOnClickListener(new AppManagerUninstallClickListener(this));
    }

    private void showApps(List<AppRecord> list) {
        // The first call creates the adapter and attaches the check callback; later calls reuse it
        // and scroll back to the top.
        if (appAdapter == null) {
            appAdapter = new AppManagerAdapter(this, list);
            appListView.setAdapter(appAdapter);
            appAdapter.setListener(new AppManagerCheckCallback(this));
        } else {
            appAdapter.updateApps(list);
            appListView.setSelection(0);
        }
        // An empty list shows 0 and a zero size. Example: sizes 1024 and 2048 sum to 3072 before
        // formatting.
        appCountView.setText(String.valueOf(list.size()));
        long sum = 0;
        for (AppRecord app : list) {
            sum += app.getSize();
        }
        totalSizeView.setText(SizeFormatter.format(sum));
    }

    final void uninstallPackage(String packageName) {
        // An empty name starts nothing.
        if (!StringUtils.isEmpty(packageName)) {
            Intent intent = new Intent(Intent.ACTION_DELETE);
            // A prefix built from a byte array is joined to the package name to form the data URI
            // that ACTION_DELETE passes to the system uninstall screen.
            intent.setData(Uri.parse(new String(new byte[]{112, 97, 99, 107, 97, 103, 101, 58}).concat(packageName)));
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog, cancels the task, clears messages and unregisters the receiver
        // before super.onDestroy, skipping whichever is null.
        DialogHelper.dismissDialog(dialog);
        if (loadTask != null) {
            loadTask.cancel(false);
            loadTask = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (removeReceiver != null) {
            unregisterReceiver(removeReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Icons are drawn only while the list is at rest.
        if (scrollState == SCROLL_STATE_IDLE) {
            appAdapter.setShowIcons(true);
        } else {
            appAdapter.setShowIcons(false);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
