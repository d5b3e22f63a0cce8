/*
 * Checks PicManagerDetailActivity, the photo summary, fed the bundle a scan would send: a day map
 * from CleanDataRepository.groupPathsByDay and an empty similar list. The summary must keep
 * scanning on its own until the similar count reaches two, while also counting one screenshot and
 * two camera photos. Its screenshot tile starts PicturesShowNew2Activity for a result, and the
 * returned count updates the tile. Once that count is zero, a click shows a toast, and the similar
 * tile starts SimilarPicActivity.
 */
package com.seltatro.master.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.CleanDataRepository;
import com.seltatro.master.clean.PhotoItem;
import com.seltatro.master.clean.PhotoTestMedia;
import com.seltatro.master.clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Job 2: the summary counts similar photos, screenshots and photos, keeps scanning, and its
 * tiles open their screens whose results refresh the counts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoManagerSummaryTest {

    @Test
    public void summaryCountsScansOnAndRefreshesFromTheTiles() throws Exception {
        PhotoTestMedia.setUp();
        PhotoTestMedia.image("DCIM/Camera", "a.png", 0, PhotoManagerScanTest.MAR_1);
        PhotoTestMedia.image("DCIM/Camera", "b.png", 1, PhotoManagerScanTest.MAR_1 + 60000);
        // Stored under a Screenshots folder, so it counts as a screenshot and the photo total
        // stays 2.
        PhotoTestMedia.image("Pictures/Screenshots", "s.png", 2, PhotoManagerScanTest.MAR_1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicManagerDetailActivity.class);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable(AppConfig.MAP, new CleanDataRepository().groupPathsByDay(RuntimeEnvironment.getApplication()));
        // The list is empty, so any similar count the summary shows must come from its own
        // continued scanning.
        bundle.putSerializable(AppConfig.LIST, new ArrayList<PhotoItem>());
        intent.putExtra(AppConfig.DETAIL_BUNDLE, bundle);

        PicManagerDetailActivity activity = Robolectric.buildActivity(PicManagerDetailActivity.class, intent).setup().get();
        TextView similar = activity.findViewById(R.id.pic_man_detail_tvsimis);
        // Polls up to 400 times with 50 ms sleeps, about 20 seconds, because the background scan
        // runs in real time; the loop stops early once the count reads 2.
        for (int i = 0; i < 400 && !"2".equals(similar.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("2", similar.getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.pic_man_detail_tvshots)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.pic_man_detail_tvphotos)).getText().toString());

        activity.findViewById(R.id.pic_man_detail_consshots).performClick();
        ShadowActivity.IntentForResult shots = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PicturesShowNew2Activity.class.getName(), shots.intent.getComponent().getClassName());
        // 1 is the value the screenshot tile must send; the default 0 makes a missing extra fail.
        assertEquals(1, shots.intent.getIntExtra(AppConfig.SHOW_TYPE, 0));
        // Simulates the screenshot screen returning result code 1 with COUNT 0, as if every
        // screenshot had been deleted.
        shadowOf(activity).receiveResult(shots.intent, 1, new Intent().putExtra(AppConfig.COUNT, 0));
        assertEquals("0", ((TextView) activity.findViewById(R.id.pic_man_detail_tvshots)).getText().toString());

        // With the count now 0, the same tile shows the no_screenshots toast.
        activity.findViewById(R.id.pic_man_detail_consshots).performClick();
        assertEquals(activity.getString(R.string.no_screenshots), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.pic_man_detail_conssimipic).performClick();
        assertEquals(SimilarPicActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
