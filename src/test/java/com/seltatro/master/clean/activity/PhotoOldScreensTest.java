/*
 * Covers the older photo screens, each started directly by intent. setUp seeds a camera photo a
 * and a screenshot b. confirm taps the latest dialog's confirm button and drains the looper so the
 * deletion runs. checkFirstPage ticks the checkbox on the first pager page that has a view,
 * presses delete and confirms. The tests check three things: the old scan screen opens the summary
 * within its time cap, the two grid screens delete every checked file and then report nothing
 * checked, and the two pagers delete one checked photo at a time and finish when empty.
 */
package com.seltatro.master.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.ExtendedFileItem;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.PhotoEntry;
import com.seltatro.master.clean.PhotoTestMedia;
import com.seltatro.master.clean.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Job 6: the older photo screens, started by intent, show and delete as the newer ones do.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoOldScreensTest {

    /**
     * Seeded fresh by setUp before every test; a is a camera photo and b a screenshot.
     */
    private File a;
    private File b;

    @Before
    public void setUp() throws Exception {
        PhotoTestMedia.setUp();
        a = PhotoTestMedia.image("DCIM/Camera", "a.png", 0, PhotoManagerScanTest.MAR_1);
        b = PhotoTestMedia.image("Pictures/Screenshots", "b.png", 2, PhotoManagerScanTest.MAR_1);
    }

    private static void confirm() {
        // Uses whichever dialog opened last, so it must run right after the click that opens the
        // confirm dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void checkFirstPage(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // Skips fragments whose view is not created or is already gone, so the click lands on a
        // live page; only the first such page gets checked.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.getView() != null) {
                page.getView().findViewById(R.id.fragment_pic_checkbox).performClick();
                break;
            }
        }
        // Delete is pressed even if no page had a view, and then confirmed.
        activity.findViewById(R.id.pic_viewer_dellin).performClick();
        confirm();
    }

    @Test
    public void oldScanScreenOpensTheSummary() throws Exception {
        PictureManagerNewActivity activity = Robolectric.buildActivity(PictureManagerNewActivity.class).setup().get();
        // at most 8 s after the start the scan is stopped and the summary opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PicManagerDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void oldGridsDeleteAllAfterTheConfirm() {
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), PicturesShowActivity.class)
                .putExtra(IntentKeys.SOURCE_TYPE, 2);
        PicturesShowActivity photos = Robolectric.buildActivity(PicturesShowActivity.class, mine).setup().get();
        // The header checkbox selects every photo in the grid before the delete button is pressed.
        photos.findViewById(R.id.pictures_checkbox).performClick();
        photos.findViewById(R.id.pictures_cons).performClick();
        confirm();
        assertFalse(a.exists());
        // the deleted photos are no longer checked
        photos.findViewById(R.id.pictures_cons).performClick();
        // noCheckedText is read from the activity itself, so the expected toast matches whatever
        // text the screen uses.
        assertEquals(photos.noCheckedText, ShadowToast.getTextOfLatestToast());

        Intent shots = new Intent(RuntimeEnvironment.getApplication(), PicturesShowNewActivity.class)
                .putExtra(AppConfig.SHOW_TYPE, 1);
        PicturesShowNewActivity screenshots = Robolectric.buildActivity(PicturesShowNewActivity.class, shots).setup().get();
        screenshots.findViewById(R.id.pictures_checkbox).performClick();
        screenshots.findViewById(R.id.pictures_cons).performClick();
        confirm();
        assertFalse(b.exists());
        // Clears the earlier toast so the next assertion can only match a toast from the
        // screenshot grid.
        ShadowToast.reset();
        screenshots.findViewById(R.id.pictures_cons).performClick();
        assertEquals(screenshots.noCheckedText, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oldPagersDeleteTheCheckedPhoto() throws Exception {
        // Two more photos give each pager two pages, so the first delete leaves one page behind.
        File c = PhotoTestMedia.image("DCIM/Camera", "c.png", 1, PhotoManagerScanTest.MAR_1);
        File d = PhotoTestMedia.image("Pictures/Screenshots", "d.png", 1, PhotoManagerScanTest.MAR_1);
        // The plain host activity only serves as the context for the static start helpers; its
        // next started intent builds the pager.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<PhotoEntry> photos = new ArrayList<>();
        photos.add(new PhotoEntry(a.getPath(), 1L));
        photos.add(new PhotoEntry(c.getPath(), 1L));
        // Index 0 opens the pager on the first photo; "mine" is passed as is.
        PicturesActivity.start(host, 0, photos, "mine");
        PicturesActivity pictures = Robolectric.buildActivity(PicturesActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        checkFirstPage(pictures);
        assertFalse(a.exists());
        // One photo remains, so the pager must stay open.
        assertFalse(pictures.isFinishing());
        // a second delete takes only the newly checked photo, and none left closes the screen
        checkFirstPage(pictures);
        assertFalse(c.exists());
        assertTrue(pictures.isFinishing());

        ArrayList<ExtendedFileItem> shots = new ArrayList<>();
        // The two trailing zero longs are passed as is.
        shots.add(new ExtendedFileItem(b.getName(), b.length(), b.getPath(), 0L, 0L));
        shots.add(new ExtendedFileItem(d.getName(), d.length(), d.getPath(), 0L, 0L));
        PicturesNewActivity.start(host, 0, shots, "shots");
        PicturesNewActivity pictures2 = Robolectric.buildActivity(PicturesNewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        checkFirstPage(pictures2);
        assertFalse(b.exists());
        checkFirstPage(pictures2);
        assertFalse(d.exists());
        assertTrue(pictures2.isFinishing());
    }
}
