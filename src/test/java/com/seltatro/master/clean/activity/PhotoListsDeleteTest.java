/*
 * Tests PicturesShowNew2Activity opened with SHOW_TYPE 1 on media created by PhotoTestMedia: two
 * screenshots a day apart and one camera photo. Setup waits until the scan gives the day list an
 * adapter, and each day row holds a grid whose cells are built through cell. One test checks a
 * cell and confirms the delete, then checks the files, the day count and the COUNT extra in the
 * result. The other opens PictureListActivity for a day, deletes there and feeds its result back
 * so the list drops that day.
 */
package com.seltatro.master.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.PhotoTestMedia;
import com.seltatro.master.clean.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Job 5: screenshots and my photos by day, deleted after the confirm, and paged by day.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoListsDeleteTest {

    private File older;
    private File newer;
    private PicturesShowNew2Activity activity;
    private ListView list;

    @Before
    public void startScreenshots() throws Exception {
        PhotoTestMedia.setUp();
        // The screenshots are dated MAR_1 and MAR_1 plus 86400000 ms, one day later, so they fall
        // on two separate days. The camera image also has MAR_1, and the row count of 2 shows it
        // is not listed here.
        older = PhotoTestMedia.image("Pictures/Screenshots", "s1.png", 0, PhotoManagerScanTest.MAR_1);
        newer = PhotoTestMedia.image("Pictures/Screenshots", "s2.png", 2, PhotoManagerScanTest.MAR_1 + 86400000L);
        PhotoTestMedia.image("DCIM/Camera", "c.png", 1, PhotoManagerScanTest.MAR_1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturesShowNew2Activity.class)
                .putExtra(AppConfig.SHOW_TYPE, 1);
        activity = Robolectric.buildActivity(PicturesShowNew2Activity.class, intent).setup().get();
        list = activity.findViewById(R.id.pic_show_new2_listview);
        // Polls up to 500 times with 30 ms sleeps, about fifteen seconds, idling the main looper
        // each time so a posted adapter is picked up.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A cell of the day's grid, bound as the list binds it. */
    private View cell(int day, int position) {
        // Each call binds a new row with no convertView, so the grid and cell returned are fresh
        // views for that day and position.
        View row = list.getAdapter().getView(day, null, list);
        GridView grid = row.findViewById(R.id.item_photo_group_grid);
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void checkedScreenshotIsDeletedAfterTheConfirm() {
        assertEquals(2, list.getAdapter().getCount());
        // Day 1 is the second row, and deleting its cell removes older while keeping newer, which
        // shows the rows run newest day first.
        cell(1, 0).findViewById(R.id.item_pic_show_detail_checkbox).performClick();
        activity.findViewById(R.id.pic_show_new2_consdel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();

        assertFalse(older.exists());
        assertTrue(newer.exists());
        // The emptied day leaves the list.
        assertEquals(1, list.getAdapter().getCount());
        // finishWithResult is called directly so that result code 1 and a COUNT extra of 1 deleted
        // file can be read from the shadow.
        activity.finishWithResult();
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra(AppConfig.COUNT, -1));
    }

    @Test
    public void dayPagerDeletesAndReturnsTheEditedDay() {
        // Clicking the icon of day 0's first cell, rather than its checkbox, starts the pager for
        // a result. Its intent is passed through PhotoTestMedia.parcelled before
        // PictureListActivity is built from it.
        cell(0, 0).findViewById(R.id.item_pic_show_detail_sivicon).performClick();
        ShadowActivity.IntentForResult pager = shadowOf(activity).getNextStartedActivityForResult();
        PictureListActivity listActivity = Robolectric.buildActivity(PictureListActivity.class, PhotoTestMedia.parcelled(pager.intent)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        listActivity.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.fragment_pic_checkbox).performClick();
        listActivity.findViewById(R.id.picture_list_dellin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(newer.exists());
        assertTrue(listActivity.isFinishing());
        // The pager's result is fed back as RESULT_OK so the list applies the edited day. Day 0
        // held only newer, so after the delete one day remains.
        shadowOf(activity).receiveResult(pager.intent, Activity.RESULT_OK,
                PhotoTestMedia.parcelled(shadowOf(listActivity).getResultIntent()));
        assertEquals(1, list.getAdapter().getCount());
    }
}
