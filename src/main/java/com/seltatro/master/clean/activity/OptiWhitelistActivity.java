/*
 * Lists the apps on the optimisation whitelist and lets the user add more. onCreate builds the
 * views, presenter and a Handler bound to this activity, then startLoading runs a load task on a
 * Timer. Outcomes come back through handleMessage, which stores the list and binds it with
 * showList or offers a retry. Packages chosen in another screen arrive in onActivityResult and go
 * to an add task; message 3 appends the added apps and redraws the list with refreshList.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.StringUtils;
import com.seltatro.master.clean.TimerUtils;
import com.seltatro.master.clean.ViewUtils;
import com.seltatro.master.clean.WhitelistAdapter;
import com.seltatro.master.clean.WhitelistContract;
import com.seltatro.master.clean.WhitelistPresenter;
import com.seltatro.master.clean.AppInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;

public class OptiWhitelistActivity extends AppCompatBaseActivity implements Handler.Callback {

    WhitelistContract presenter;
    Handler handler;
    WhitelistAdapter adapter;
    /**
     * Every package received through onActivityResult while this activity lives, merged so that
     * repeats collapse; stays null until the first non-empty selection.
     */
    HashSet<String> whitelistPackages;
    /**
     * The list behind the screen: set by a successful load, created empty on the first addition if
     * no load has succeeded, and then grown in place by each addition.
     */
    List<AppInfo> whitelistItems;
    String removeFailedText;

    /**
     * Each timer runs one task at delay 0 on its own thread; the old timer is cancelled before a
     * new one is made, and again in onDestroy.
     */
    private Timer loadTimer;
    private Timer addTimer;
    private String addFailedText;

    private LinearLayout listLayout;
    private ConstraintLayout emptyLayout;
    private TextView countView;
    private ListView listView;
    private Button addButton;
    private ProgressBar progressBar;
    private TextView emptyTextView;
    private String loadFailedText;
    private TextView retryTextView;

    // Collects the package names of the given apps; null when the list is empty.
    static HashSet<String> collectPackageNames(List<AppInfo> list) {
        HashSet<String> set;
        if (CollectionUtils.isEmpty(list)) {
            set = null;
        } else {
            set = new HashSet<>();
            // Names that StringUtils.isEmpty rejects are skipped, and the set drops repeats, so
            // two apps sharing a package add one entry.
            for (int i = 0; i < list.size(); i++) {
                String packageName = list.get(i).getPackageName();
                if (!StringUtils.isEmpty(packageName)) {
                    set.add(packageName);
                }
            }
        }
        return set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opti_whitelist);

        Resources res = getResources();
        setHeaderTitle(res.getString(R.string.whitelist));

        listLayout = findViewById(R.id.opti_whitelist_linshow);
        emptyLayout = findViewById(R.id.con_empty);

        countView = findViewById(R.id.opti_whitelist_tvnum);
        listView = findViewById(R.id.opti_whitelist_listview);
        addButton = findViewById(R.id.opti_whitelist_add);
        progressBar = findViewById(R.id.opti_whitelist_progerssbar);

        presenter = new WhitelistPresenter(this);
        handler = new Handler(this);

        removeFailedText = res.getString(R.string.remove_failed);
        emptyTextView = findViewById(R.id.empty_tv);

        loadFailedText = res.getString(R.string.get_whitelist_failed);
        retryTextView = findViewById(R.id.empty_tvretry);

        addFailedText = res.getString(R.string.add_failed);

        startLoading();

        addButton.setOnClickListener(new OptiWhitelistAddClickListener(this));
    }

    final void startLoading() {
        // Cancelling first means a retry tapped during a load does not leave two load tasks
        // running.
        TimerUtils.cancel(loadTimer);
        ViewUtils.show(listLayout);
        ViewUtils.hide(emptyLayout);
        ViewUtils.show(progressBar);
        ViewUtils.hide(listView);
        ViewUtils.hide(retryTextView);
        loadTimer = new Timer();
        loadTimer.schedule(new OptiWhitelistLoadTask(this), 0);
    }

    private void showList(final List<AppInfo> data) {
        ViewUtils.show(listView);
        ViewUtils.hide(progressBar);

        if (CollectionUtils.isEmpty(data)) {
            ViewUtils.show(emptyLayout);
            ViewUtils.hide(listLayout);
        } else {
            ViewUtils.show(listLayout);
            ViewUtils.hide(emptyLayout);
            countView.setText(String.valueOf(data.size()));
            adapter = new WhitelistAdapter(this, data);
            // The remove callback is built with the same list object that the adapter is given.
            adapter.setRemoveCallback(new OptiWhitelistRemoveCallback(this, data));
            listView.setAdapter(adapter);
        }
    }

    /**
     * Like showList, but keeps an existing adapter, swaps its data and scrolls back to the top; it
     * falls back to showList when nothing has been bound yet, as after a failed or empty load.
     */
    final void refreshList(final List<AppInfo> data) {
        ViewUtils.show(listView);
        ViewUtils.hide(progressBar);

        if (CollectionUtils.isEmpty(data)) {
            ViewUtils.show(emptyLayout);
            ViewUtils.hide(listLayout);
        } else {
            ViewUtils.show(listLayout);
            ViewUtils.hide(emptyLayout);
            countView.setText(String.valueOf(data.size()));
            if (adapter == null)
                showList(data);
            else {
                adapter.setData(data);
                listView.setSelection(0);
            }
        }
    }

    @Override
    public boolean handleMessage(final Message msg) {
        // what 1 carries the loaded list, 2 signals a load failure, and 3 carries the apps that
        // were added; any other code is ignored.
        switch (msg.what) {
            case 1:
                TimerUtils.cancel(loadTimer);
                @SuppressWarnings("unchecked")
                List<AppInfo> loadedApps = (List<AppInfo>) msg.obj;
                this.whitelistItems = loadedApps;
                showList(loadedApps);
                break;

            case 2:
                TimerUtils.cancel(loadTimer);
                ViewUtils.show(emptyLayout);
                ViewUtils.hide(listLayout);
                ViewUtils.show(retryTextView);
                emptyTextView.setText(loadFailedText);
                // The retry listener is attached only after a failure; startLoading hides the
                // retry text again.
                retryTextView.setOnClickListener(new OptiWhitelistRetryClickListener(this));
                break;

            case 3:
                TimerUtils.cancel(addTimer);
                @SuppressWarnings("unchecked")
                List<AppInfo> addedApps = (List<AppInfo>) msg.obj;

                // A null or empty result counts as a failed addition: a toast is shown and the
                // list stays unchanged.
                if (CollectionUtils.isEmpty(addedApps)) {
                    Toast.makeText(this, addFailedText, Toast.LENGTH_LONG).show();
                    break;
                }

                if (this.whitelistItems == null) {
                    this.whitelistItems = new ArrayList<>();
                }

                // The list is appended in place and the same object is passed on, so 4 loaded apps
                // plus 2 added show a count of 6.
                this.whitelistItems.addAll(addedApps);
                refreshList(this.whitelistItems);
                break;
        }
        // Returning false lets the Handler fall through to its own handleMessage after this one.
        return false;
    }

    @Override
    protected void onDestroy() {
        TimerUtils.cancel(addTimer);
        TimerUtils.cancel(loadTimer);

        if (progressBar != null) ViewUtils.hide(progressBar);
        // Dropping queued messages keeps handleMessage from touching views after the activity is
        // gone.
        if (handler != null) handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (data == null) return;

        // Only request code 10 is handled, and resultCode is not checked; the selection is read
        // from a nested bundle as a HashSet of package names.
        if (requestCode == 10) {
            Bundle bundle = data.getBundleExtra(IntentKeys.EXTRA_BUNDLE);
            if (bundle == null) return;

            @SuppressWarnings("unchecked") HashSet<String> packages = (HashSet<String>) bundle.getSerializable(IntentKeys.EXTRA_SELECTED_PACKAGES);
            if (CollectionUtils.isEmpty(packages)) return;

            if (whitelistPackages == null) {
                whitelistPackages = new HashSet<>();
            }

            whitelistPackages.addAll(packages);

            // Only the newly selected packages go to the add task, not the whole accumulated set;
            // any pending add is cancelled first.
            TimerUtils.cancel(addTimer);
            addTimer = new Timer();
            addTimer.schedule(new OptiWhitelistAddTask(this, packages), 0);
        }
    }
}
