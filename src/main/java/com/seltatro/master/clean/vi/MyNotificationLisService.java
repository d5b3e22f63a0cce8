/*
 * Notification listener that, while the feature flag is on, cancels clearable notifications from
 * other non-whitelisted apps and keeps them as a list. Each posted notification triggers a sweep
 * of all active notifications. The cancelled ones are recorded, parsed into items and merged with
 * the static cache or the stored list, and the merged list's size goes to the badge.
 * onListenerConnected restores the badge count from the store.
 */
package com.seltatro.master.clean.vi;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.seltatro.master.clean.NotificationDao;
import com.seltatro.master.clean.ExcludedPackagesLoader;
import com.seltatro.master.clean.NotificationStoreImpl;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.NotificationItem;
import com.seltatro.master.clean.NotificationStore;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.WhitelistChecker;
import com.seltatro.master.clean.StringUtils;
import com.seltatro.master.clean.BadgeUpdater;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class MyNotificationLisService extends NotificationListenerService {
    private SecurePrefs settingsHelper;
    private NotificationStore notificationStore = new NotificationStoreImpl();
    private WhitelistChecker whitelistChecker = new ExcludedPackagesLoader(this);
    public static ConcurrentHashMap<String, PendingIntent> pendingIntents = new ConcurrentHashMap<>();
    public static CopyOnWriteArrayList<NotificationItem> cachedNotifications = new CopyOnWriteArrayList<>();

    @Override
    public void onCreate() {
        settingsHelper = SecurePrefs.init(this);
    }

    @Override
    public void onListenerConnected() {
        if (notificationStore == null) {
            notificationStore = new NotificationStoreImpl();
        }
        List<NotificationItem> notifyList = notificationStore.getNotifications(this);
        // An empty stored list leaves the badge as it was.
        if(!CollectionUtils.isEmpty(notifyList)){
            notificationStore.setBadgeCount(this,notifyList.size());
        }
    }
    @Override
    public void onNotificationPosted(StatusBarNotification notification) {
        if (notification != null) {
            StatusBarNotification[] statusBarNotifications = null;
            // Any exception from getActiveNotifications is printed and treated like an empty
            // result, which ends the method.
            try {
                statusBarNotifications = getActiveNotifications();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (statusBarNotifications == null || statusBarNotifications.length == 0) {
                return;
            }
            List<StatusBarNotification> notifications = new ArrayList<>();
            for (StatusBarNotification activeNotification : statusBarNotifications) {
                // Only clearable notifications are considered, so ongoing ones never reach the
                // cancel step.
                if (activeNotification.isClearable() && !notifications.contains(activeNotification)) {
                    notifications.add(activeNotification);
                }
            }
            if (CollectionUtils.isEmpty(notifications)) {
                return;
            }
            // The preferences are initialized here if onCreate has not set them, before the flag
            // is read.
            if (settingsHelper == null) {
                settingsHelper = SecurePrefs.init(this);
            }
            // A stored value of 0 under AppConfig.KEY_ENABLED turns the whole sweep off.
            if (SecurePrefs.getInt(AppConfig.KEY_ENABLED) == 0) {
                return;
            }
            String packageName = notification.getPackageName();
            if (StringUtils.isEmpty(packageName)) {
                return;
            }
            // The triggering notification is checked for an empty package, for being this app's
            // own, and for the whitelist. If any check applies, nothing is cancelled, even when
            // other active notifications would qualify.
            if (isOwnSummary(notification)) {
                return;
            }
            // 白名单
            Set<String> whiteListPackages = whitelistChecker.getWhitelist();
            // 如果包含包名就不通知
            if(whiteListPackages!=null&&whiteListPackages.contains(packageName)){
                return;
            }
            // 新的未处理的通知
            List<StatusBarNotification> cancelledList = cancelNotifications(notifications, whiteListPackages);
            if(CollectionUtils.isEmpty(cancelledList)){
                return;
            }
            // Keeps the content intents of the cancelled notifications before parsing, so a tap
            // on a row can still open them.
            NotificationDao.recordNotifications(cancelledList);
            List<NotificationItem> latestNotifyList = notificationStore.parseNotifications(cancelledList);
            if(CollectionUtils.isEmpty(latestNotifyList)){
                return;
            }
            List<NotificationItem> oldNotifyList ;
            // The in-memory cache is preferred; the stored list is loaded only when the cache is
            // empty, as it is when the static field starts out in a new process.
            if(!CollectionUtils.isEmpty(cachedNotifications)){
                oldNotifyList = cachedNotifications;
            }else {
                oldNotifyList = NotificationDao.load(this);
            }
            // For the first batch, the badge shows its size, for example 3 parsed items give 3,
            // and the batch becomes both the cache and the stored list.
            if(CollectionUtils.isEmpty(oldNotifyList)){
                BadgeUpdater.update(this,latestNotifyList.size());
                cachedNotifications = new CopyOnWriteArrayList<>(latestNotifyList);
                notificationStore.saveNotifications(this,latestNotifyList);
                return;
            }
            // Items already in the old list are dropped from the new one and the rest are
            // appended. Old [A, B] and new [B, C] give [A, B, C] and a badge of 3. Equal lists
            // change nothing.
            if(!oldNotifyList.equals(latestNotifyList)){
                // 最新通知去除 已经存在通知中的记录
                latestNotifyList.removeAll(oldNotifyList);
                oldNotifyList.addAll(latestNotifyList);
                notificationStore.setBadgeCount(this,oldNotifyList.size());
                cachedNotifications = new CopyOnWriteArrayList<>(oldNotifyList);
                NotificationDao.save(this,oldNotifyList);
            }
        }
    }


    /**
     * This app's own notification with id 11, which is never cancelled.
     */
    private static boolean isOwnSummary(StatusBarNotification notification) {
        return "com.seltatro.master.clean".equals(notification.getPackageName()) && BadgeUpdater.NOTIFICATION_ID == notification.getId();
    }

    /**
     * Cancels every notification whose package is non-empty and not whitelisted, except this app's
     * own id-11 notification, and returns those cancelled.
     */
    private List<StatusBarNotification> cancelNotifications(List<StatusBarNotification> notifications, Set<String> whiteListPackages) {
        List<StatusBarNotification> cancelList = null;
        for (StatusBarNotification activeNotification : notifications) {
            // 取消通知 加入可清除的列表
            String pkgName = activeNotification.getPackageName();
            if (StringUtils.isEmpty(pkgName)) {
                continue;
            }
            if (whiteListPackages != null && whiteListPackages.contains(pkgName)) {
                continue;
            }
            if (isOwnSummary(activeNotification)) {
                continue;
            }
            // The list is created on the first match only, so a sweep with no match returns null.
            if (cancelList == null) {
                cancelList = new ArrayList<>();
            }
            // The contains check skips a notification already taken in this sweep.
            if (!cancelList.contains(activeNotification)) {
                cancelList.add(activeNotification);
                // From API 21 notifications are cancelled by key; before that, by package, tag and
                // id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // A failed cancel is printed, but the notification stays in the returned list,
                    // so it is still recorded.
                    try {
                        cancelNotification(activeNotification.getKey());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        cancelNotification(activeNotification.getPackageName(), activeNotification.getTag(), activeNotification.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return cancelList;
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification notification) {

    }

}
