/*
 * Checks MyNotificationLisService, which takes notifications out of the shade, records them and
 * posts a count summary. post builds a notification with a content intent, adds it to the shadow's
 * active list and hands the newest active entry to onNotificationPosted, as the system would. Each
 * test then reads the active list for what stays in the shade, NotificationDao for what was
 * recorded, the static pendingIntents for kept intents, and the summary posted under id 11. setUp
 * clears prefs and both static stores before building the service.
 */
package com.seltatro.master.clean.vi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.text.SpannableString;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.ExcludedPackagesLoader;
import com.seltatro.master.clean.NotificationDao;
import com.seltatro.master.clean.NotificationItem;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.activity.LockTestSupport;
import com.seltatro.master.clean.activity.NotificationListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class NotifyListenerServiceTest {

    private static final String CHAT = "com.example.chat";

    private Context context;
    private MyNotificationLisService service;
    private ShadowNotificationListenerService shadow;

    @Before
    public void setUp() throws Exception {
        // The stores are static: start each test from an empty process.
        LockTestSupport.resetPrefs();
        MyNotificationLisService.cachedNotifications = new CopyOnWriteArrayList<>();
        MyNotificationLisService.pendingIntents = new ConcurrentHashMap<>();
        context = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(MyNotificationLisService.class).create().get();
        shadow = shadowOf(service);
    }

    private StatusBarNotification post(String packageName, int id, CharSequence title, String text) {
        // Each notification carries an intent so that the service has a PendingIntent to keep.
        Intent open = new Intent(Intent.ACTION_VIEW).setPackage(packageName);
        Notification notification = new NotificationCompat.Builder(context, "chat")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE))
                .build();
        shadow.addActiveNotification(packageName, id, notification);
        StatusBarNotification[] active = service.getActiveNotifications();
        // The entry just added is taken as the last one in the array.
        StatusBarNotification posted = active[active.length - 1];
        service.onNotificationPosted(posted);
        return posted;
    }

    private Notification summary() {
        // Gives null when no summary was posted.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(11);
    }

    @Test
    public void postedNotificationIsCancelledRecordedAndCounted() {
        post(CHAT, 7, "Anna", "See you at six");

        // The posted notification is removed from the shade.
        assertEquals(0, service.getActiveNotifications().length);
        List<NotificationItem> stored = NotificationDao.load(context);
        assertEquals(1, stored.size());
        NotificationItem item = stored.get(0);
        assertEquals(CHAT, item.getPackageName());
        assertEquals("Anna", item.getTitle());
        assertEquals("See you at six", item.getContent());
        assertEquals(7, item.getId());
        assertTrue(item.getDate() > 0);
        // Intents are keyed by package, KEY_SEPARATOR and id, e.g. com.example.chat, the
        // separator, then 7.
        assertTrue(MyNotificationLisService.pendingIntents.containsKey(CHAT + AppConfig.KEY_SEPARATOR + 7));
        assertEquals("1 notification blocked", summary().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(NotificationListActivity.class.getName(),
                shadowOf(summary().contentIntent).getSavedIntent().getComponent().getClassName());

        // The summary in the shade stays there and is never recorded.
        shadow.addActiveNotification(context.getPackageName(), 11, summary());
        post(CHAT, 8, "Anna", "Where are you?");
        // The one active entry left is the summary; only the chat post was added to the store.
        assertEquals(1, service.getActiveNotifications().length);
        assertEquals(2, NotificationDao.load(context).size());
    }

    @Test
    public void whitelistedAppAndSwitchedOffCleanerLeaveTheShade() {
        // A whitelisted package keeps its notification in the shade.
        new ExcludedPackagesLoader(service).addToWhitelist(CHAT);
        post(CHAT, 1, "Anna", "kept");
        assertEquals(1, service.getActiveNotifications().length);

        // With KEY_ENABLED at 0, nothing is taken out, recorded or summed up.
        SecurePrefs.putInt(AppConfig.KEY_ENABLED, 0);
        post("com.example.mail", 2, "Bob", "kept too");
        assertEquals(2, service.getActiveNotifications().length);
        // An empty store loads as null, not as an empty list.
        assertNull(NotificationDao.load(context));
        assertNull(summary());
    }

    @Test
    public void sameNotificationTwiceIsRecordedOnceAndStyledTextIsKept() {
        post(CHAT, 7, "Anna", "See you at six");
        // The same package and id a second time is not stored again.
        post(CHAT, 7, "Anna", "See you at six");
        // A styled title is stored as its plain text.
        post(CHAT, 8, new SpannableString("Bob"), "Bold hello");

        List<NotificationItem> stored = NotificationDao.load(context);
        assertEquals(2, stored.size());
        assertEquals("Bob", stored.get(1).getTitle());
        assertEquals("2 notifications blocked", summary().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void connectRestoresTheCountFromTheStore() {
        post(CHAT, 7, "Anna", "See you at six");
        post(CHAT, 8, "Anna", "Where are you?");
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

        // The count is rebuilt from the two stored items, not from the posts themselves.
        service.onListenerConnected();

        assertEquals("2 notifications blocked", summary().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
