/*
 * Exercises NotificationListActivity against two stores: the static ones kept by
 * MyNotificationLisService and the items saved through NotificationDao. Each test saves items,
 * builds the activity and populates the ListView so real rows exist. It then acts on a row or
 * button and checks the count text, which panels are visible, what was started and what is left in
 * the store. An item is tied to its PendingIntent by a key of package name, KEY_SEPARATOR and id,
 * and opening the item drops both together.
 */
package com.seltatro.master.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.NotificationDao;
import com.seltatro.master.clean.NotificationItem;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.vi.MyNotificationLisService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class NotifyListActivityTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        // The stores are static: start each test from an empty process.
        LockTestSupport.resetPrefs();
        // New collections are assigned rather than the old ones cleared, so a list or map still
        // held from a previous test is not shared with this one.
        MyNotificationLisService.cachedNotifications = new CopyOnWriteArrayList<>();
        MyNotificationLisService.pendingIntents = new ConcurrentHashMap<>();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds an item whose text is the title plus " text", so rows can be matched by title alone.
     * For example, item("com.example.mail", 3, "Old mail", 1000L) gets the text "Old mail text".
     */
    private static NotificationItem item(String packageName, int id, String title, long time) {
        NotificationItem item = new NotificationItem();
        item.setPackageName(packageName);
        item.setId(id);
        item.setTitle(title);
        item.setText(title + " text");
        item.setTime(time);
        return item;
    }

    /**
     * Saving comes first so the store already holds the items when the activity is set up.
     * populateItems then lays out child rows so getChildAt and row clicks have views to act on.
     */
    private NotificationListActivity start(NotificationItem... items) {
        NotificationDao.save(context, new ArrayList<>(Arrays.asList(items)));
        NotificationListActivity activity = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        shadowOf(activity.<ListView>findViewById(R.id.noti_list_listview)).populateItems();
        return activity;
    }

    private static String text(NotificationListActivity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    @Test
    public void listsNewestFirstAndATapOpensWhatTheNotificationWouldHave() {
        Intent chat = new Intent(Intent.ACTION_VIEW).setClassName("com.example.chat", "com.example.chat.Open");
        // The key "com.example.chat" + KEY_SEPARATOR + 7 pairs this PendingIntent with the chat
        // item below by package and id. FLAG_IMMUTABLE is given because newer platforms require a
        // mutability flag.
        MyNotificationLisService.pendingIntents.put("com.example.chat" + AppConfig.KEY_SEPARATOR + 7,
                PendingIntent.getActivity(context, 7, chat, PendingIntent.FLAG_IMMUTABLE));
        NotificationListActivity activity = start(item("com.example.mail", 3, "Old mail", 1000L),
                item("com.example.chat", 7, "Anna", 5000L));

        assertEquals("2", text(activity, R.id.noti_list_tvnum));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noti_list_connonotis).getVisibility());
        ListView list = activity.findViewById(R.id.noti_list_listview);
        // The chat item was saved second but has the later time, 5000 against 1000. Finding it at
        // position 0 shows the list is ordered newest first rather than in save order.
        assertEquals("Anna", ((NotificationItem) list.getAdapter().getItem(0)).getTitle());

        // Row 0 is the chat item, so the click should launch the chat PendingIntent's target and
        // then drop both that item and its map entry.
        shadowOf(list).performItemClick(0);

        assertEquals("com.example.chat.Open", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", text(activity, R.id.noti_list_tvnum));
        List<NotificationItem> stored = NotificationDao.load(context);
        assertEquals(1, stored.size());
        assertEquals("Old mail", stored.get(0).getTitle());
        assertTrue(MyNotificationLisService.pendingIntents.isEmpty());
    }

    @Test
    public void aRowsDeleteRemovesOnlyItAndTheLastOneLeavesTheEmptyPanel() {
        NotificationListActivity activity = start(item("com.example.mail", 3, "Old mail", 1000L));
        ListView list = activity.findViewById(R.id.noti_list_listview);

        // The delete button lives inside the first child row, which exists only because start
        // populated the list. The final assert checks that a delete, unlike a row tap, opens
        // nothing.
        list.getChildAt(0).findViewById(R.id.item_noti_list_condel).performClick();

        assertEquals("0", text(activity, R.id.noti_list_tvnum));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noti_list_linshow).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.noti_list_connonotis).getVisibility());
        assertTrue(NotificationDao.load(context).isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cleanEmptiesTheStoreAndShowsTheDonePanelWhoseCardOpensTheAppLock() {
        NotificationListActivity activity = start(item("com.example.mail", 3, "Old mail", 1000L),
                item("com.example.chat", 7, "Anna", 5000L));

        activity.findViewById(R.id.noti_list_clean).performClick();
        // Two seconds of main-looper time are run so any work the clean posts with a delay has
        // finished before the store and panels are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // After a clean the store loads as null. A single-row delete instead leaves load returning
        // an empty list.
        assertNull(NotificationDao.load(context));
        assertEquals("0", text(activity, R.id.noti_list_tvnum));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noti_list_linroot).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.noti_clean_linroot).getVisibility());
        // A second activity built after the clean shows the empty panel, so the cleared store is
        // what a fresh screen reads.
        NotificationListActivity reopened = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.noti_list_linshow).getVisibility());

        activity.findViewById(R.id.noti_clean_done_consapplock).performClick();
        assertEquals(AppLockActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecycledRowShowsTheNewItemsIconAndTexts() {
        // The blank item has an empty title, empty text and time 0, and its package is not one the
        // test installs. Binding it must therefore overwrite every field the previous item set.
        NotificationItem blank = item("com.example.gone", 5, "", 0L);
        blank.setText("");
        // The first item uses this app's own package, so its icon loads as a BitmapDrawable that
        // the recycled row must then replace.
        NotificationListActivity activity = start(item(context.getPackageName(), 3, "Old mail", 1000L), blank);
        ListView list = activity.findViewById(R.id.noti_list_listview);
        View row = list.getAdapter().getView(0, null, list);
        ImageView icon = row.findViewById(R.id.item_noti_list_ivicon);
        Drawable ownIcon = icon.getDrawable();
        assertTrue(ownIcon instanceof BitmapDrawable);

        // Passing row as convertView lets the adapter reuse it, and assertSame checks that it did.
        // The asserts that follow therefore see item 1 bound into the views that held item 0.
        assertSame(row, list.getAdapter().getView(1, row, list));

        assertNotSame(ownIcon, icon.getDrawable());
        assertEquals("", ((TextView) row.findViewById(R.id.item_noti_list_tvtitle)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.item_noti_list_tvcontent)).getText().toString());
        // Time 0 gives an empty date text rather than a formatted date.
        assertEquals("", ((TextView) row.findViewById(R.id.item_noti_list_tvdate)).getText().toString());
    }
}
