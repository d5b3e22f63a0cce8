/*
 * Lists the notifications held in a NotificationStore, with a count and an empty state, and runs
 * the after-clean sequence as a chain of Handler messages. onResume reloads the list from the
 * store each time, sorts it by NotificationItem.TIME_COMPARATOR and feeds it to one reused
 * adapter. The package-level static helpers act on the activity's fields and are handed the
 * activity by the listener objects built in onCreate. Message 1 clears the store and shows a
 * toast, then posts message 3 after 390 ms; message 3 cancels the interstitial launcher and posts
 * message 4 after 30 ms, which swaps the layouts and shows the native ad. onDestroy releases the
 * helpers and drops any queued messages.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.ads.nativetemplates.TemplateView;
import com.seltatro.master.clean.AdConfig;
import com.seltatro.master.clean.AdController;
import com.seltatro.master.clean.AppLaunchUtils;
import com.seltatro.master.clean.ActivityNavigator;
import com.seltatro.master.clean.NotificationStore;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.EventLogger;
import com.seltatro.master.clean.LockUtils;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.InterstitialAdHelper;
import com.seltatro.master.clean.NotificationAdapter;
import com.seltatro.master.clean.NotificationItem;
import com.seltatro.master.clean.NotificationStoreImpl;
import com.seltatro.master.clean.PhotoCleaner;
import com.seltatro.master.clean.ProgressDialogHelper;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.StringUtils;
import com.seltatro.master.clean.TaskLauncher;
import com.seltatro.master.clean.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own Handler callback (the handler is built with this) and as the list's scroll
 * listener.
 */
public class NotificationListActivity extends AppCompatBaseActivity implements Handler.Callback, AbsListView.OnScrollListener {

    /**
     * Package-visible, like several fields below, so the static helpers and listener objects can
     * reach them through the activity reference.
     */
    Handler handler;
    private ConstraintLayout backLayout;
    private ConstraintLayout settingsLayout;
    private TextView titleText;
    private ListView listView;
    private RelativeLayout cleanLayout;
    TextView countText;
    /**
     * Replaced on every onResume and with a new empty list by message 1, so code reading it must
     * expect a different instance over time; null until the first onResume.
     */
    List<NotificationItem> notifications;
    NotificationAdapter notificationAdapter;
    NotificationStore notificationStore;
    PhotoCleaner cleanHelper;
    String cleaningText;
    ProgressDialogHelper progressHelper;
    ConstraintLayout listPanel;
    LinearLayout emptyLayout;
    private LinearLayout listRootLayout;
    private LinearLayout cleanRootLayout;
    private ConstraintLayout privatePhotoLayout;
    private ConstraintLayout appLockLayout;
    private TemplateView adTemplate;
    private String adId;
    private String cleanDoneText;
    private String notificationTitle;
    private AdController adLoader;
    private TaskLauncher interstitialAd;
    private int pendingType;

    // Opens the gesture unlock screen if a gesture is set, otherwise the app lock screen
    static void openAppLock(NotificationListActivity activity) {
        if (LockUtils.isGestureSet(activity)) {
            activity.startActivity(new Intent(activity, SelfGestureUnlockActivity.class));
            activity.finish();
        } else {
            ActivityNavigator.navigate(activity, AppLockActivity.class);
            activity.finish();
        }
    }

    /**
     * Removes the item from the store first, even if the in-memory list lacks it, then updates the
     * screen only when the list holds the item. Deleting the last item switches to the empty
     * layout with count "0" and leaves the adapter untouched; otherwise the count is reset and the
     * adapter is given the list, e.g. 3 items minus one shows "2".
     */
    static void deleteNotification(NotificationListActivity activity, NotificationItem item) {
        activity.notificationStore.removeNotification(activity, item);
        if (activity.notifications != null && activity.notifications.contains(item)) {
            activity.notifications.remove(item);
            if (activity.notifications.size() == 0) {
                ViewUtils.show(activity.emptyLayout);
                ViewUtils.hide(activity.listPanel);
                activity.countText.setText("0");
            } else if (activity.notificationAdapter != null) {
                activity.countText.setText(String.valueOf(activity.notifications.size()));
                activity.notificationAdapter.setItems(activity.notifications);
            }
        }
    }

    /**
     * Does nothing for an empty package name or when no launch intent is found for it.
     */
    static void launchApp(NotificationListActivity activity, String packageName) {
        if (!StringUtils.isEmpty(packageName)) {
            Intent intent = AppLaunchUtils.getLaunchIntent(activity, packageName);
            if (intent != null) {
                activity.startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        Resources resources = getResources();
        backLayout = findViewById(R.id.noti_list_consback);
        titleText = findViewById(R.id.noti_list_tvlable);
        settingsLayout = findViewById(R.id.noti_list_conssetttings);
        titleText.setText(resources.getString(R.string.notification_cleaner));
        listView = findViewById(R.id.noti_list_listview);
        cleanLayout = findViewById(R.id.noti_list_clean);
        emptyLayout = findViewById(R.id.noti_list_linshow);
        listView.setOnScrollListener(this);
        listPanel = findViewById(R.id.noti_list_connonotis);
        countText = findViewById(R.id.noti_list_tvnum);
        notificationStore = new NotificationStoreImpl();
        progressHelper = new ProgressDialogHelper(this);
        cleaningText = resources.getString(R.string.cleaning);
        cleanDoneText = resources.getString(R.string.clean_done);
        // Created on the thread running onCreate, so every message, delayed ones included, reaches
        // handleMessage on that thread.
        handler = new Handler(this);
        privatePhotoLayout = findViewById(R.id.noti_clean_done_consprivatepho);
        appLockLayout = findViewById(R.id.noti_clean_done_consapplock);
        adTemplate = findViewById(R.id.noti_clean_done_tempate);
        cleanHelper = new PhotoCleaner(this);
        listRootLayout = findViewById(R.id.noti_list_linroot);
        cleanRootLayout = findViewById(R.id.noti_clean_linroot);
        notificationTitle = resources.getString(R.string.notification_cleaner);
        // Each listener gets the activity so it can call the static helpers and read the fields
        // above.
        backLayout.setOnClickListener(new NotificationListCloseListener(this));
        settingsLayout.setOnClickListener(new NotificationListSettingsClickListener(this));
        listView.setOnItemClickListener(new NotificationItemClickListener(this));
        cleanLayout.setOnClickListener(new NotificationListCleanClickListener(this));
        privatePhotoLayout.setOnClickListener(new NotificationListPrivatePhotoClickListener(this));
        appLockLayout.setOnClickListener(new NotificationListAppLockClickListener(this));
        EventLogger.with(this).event(IntentKeys.NOTI_LIST_SHOW_EVENT).report();

        adId = AdConfig.getAdId(this);
        interstitialAd = new TaskLauncher();
        // The interstitial start is wrapped so an exception from it is only printed and the native
        // ad load below still runs.
        adLoader = new InterstitialAdHelper(this, adId, adTemplate);
        try {
            interstitialAd.start(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adId, IntentKeys.INTERSTITIAL_KEY);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        adLoader.loadAd("YOUR_NATIVE_AD_UNIT_ID");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so changes made while the screen was hidden show up; the store
        // may return an empty or null list, which CollectionUtils.isEmpty handles.
        notifications = notificationStore.getNotifications(this);
        if (CollectionUtils.isEmpty(notifications)) {
            ViewUtils.show(emptyLayout);
            ViewUtils.hide(listPanel);
            countText.setText("0");
        } else {
            ViewUtils.hide(emptyLayout);
            ViewUtils.show(listPanel);
            countText.setText(String.valueOf(notifications.size()));
            // Sorts in place before the list reaches the adapter, so the adapter shows it in that
            // order.
            Collections.sort(notifications, NotificationItem.TIME_COMPARATOR);
            // The adapter is created once with its remove callback; later resumes only push the
            // new list into it.
            if (notificationAdapter == null) {
                notificationAdapter = new NotificationAdapter(this, notifications);
                notificationAdapter.setListener(new NotificationItemRemoveCallback(this));
                listView.setAdapter(notificationAdapter);
            } else {
                notificationAdapter.setItems(notifications);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages form a timed chain: 1 posts 3 after 390 ms, 3 posts 4 after 30 ms; 2 opens the
        // done screen and finishes.
        switch(msg.what){
            case 1:
                // Clears both the in-memory list and the store, then gives the adapter the empty
                // list so the rows disappear.
                notifications = new ArrayList<>();
                notificationStore.clearAll(this);
                countText.setText("0");
                if (notificationAdapter != null) {
                    notificationAdapter.setItems(notifications);
                }
                if (progressHelper != null) {
                    progressHelper.dismiss();
                }
                Toast.makeText(this, cleanDoneText, Toast.LENGTH_LONG).show();
                handler.sendEmptyMessageDelayed(3, 390L);
                break;
            case 2:
                startActivity(new Intent(this, NotiCleanedDoneActivity.class));
                finish();
                break;
            case 3:
                if (interstitialAd != null) {
                    interstitialAd.cancel();
                }
                handler.sendEmptyMessageDelayed(4, 30);
                break;
            case 4:
                // Brings back the list root and settings button and hides the clean root before
                // logging the done event and showing the ad.
                ViewUtils.show(listRootLayout);
                ViewUtils.show(settingsLayout);
                ViewUtils.hide(cleanRootLayout);
                EventLogger.with(this).event(IntentKeys.CLEAN_DONE_EVENT).report();
                if (adLoader != null) {
                    adLoader.showAd(pendingType);
                }
                break;
        }
        // Returning false lets the Handler also run its own handleMessage, which by default does
        // nothing.
        return false;
    }

    @Override
    protected void onDestroy() {
        if (cleanHelper != null) {
            cleanHelper.releaseResources();
        }
        if (adLoader != null) {
            adLoader.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.pause();
        }
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
        if (handler != null) {
            // Drops queued messages 3 and 4 so none runs after the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Row images are enabled only while the list is idle and disabled while it scrolls or
        // flings.
        if (scrollState == SCROLL_STATE_IDLE) {
            notificationAdapter.setImageEnabled(true);
        } else {
            notificationAdapter.setImageEnabled(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
}
