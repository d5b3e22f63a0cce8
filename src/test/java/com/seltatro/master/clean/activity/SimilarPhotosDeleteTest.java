/*
 * Checks SimilarPicActivity's delete flow. Two images one minute apart are grouped by day with
 * CleanDataRepository, then PhotoScanner.scanNextDay turns that day into one similar group; the
 * day map and the group list go in under AppConfig.BUNDLE. Turning on the switch must check both
 * photos. Delete plus confirm must remove both files and start PicDelDoneActivity for a result
 * carrying their summed size. Once that result comes back, the list, the count and the switch must
 * all reset.
 */
package com.seltatro.master.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.widget.ListView;
import android.widget.TextView;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.CleanDataRepository;
import com.seltatro.master.clean.PhotoItem;
import com.seltatro.master.clean.PhotoScanner;
import com.seltatro.master.clean.PhotoTestMedia;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SecurePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Job 3: the similar groups are listed; the checked photos are deleted after the confirm and the
 * freed size is shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarPhotosDeleteTest {

    @Test
    public void checkAllThenDeleteRemovesTheFilesAndShowsTheFreedSize() throws Exception {
        PhotoTestMedia.setUp();
        File a = PhotoTestMedia.image("DCIM/Camera", "a.png", 0, PhotoManagerScanTest.MAR_1);
        File b = PhotoTestMedia.image("DCIM/Camera", "b.png", 1, PhotoManagerScanTest.MAR_1 + 60000);
        // Read before the deletion, since the files are gone afterwards; this sum is the expected
        // freed size.
        long size = a.length() + b.length();
        TreeMap<String, List<String>> days = new CleanDataRepository().groupPathsByDay(RuntimeEnvironment.getApplication());
        ArrayList<PhotoItem> items = new ArrayList<>();
        // scanNextDay gets the prefs from SecurePrefs.init and the day map; the list below shows
        // it yields one group from a and b.
        items.add(new PhotoScanner().scanNextDay(SecurePrefs.init(RuntimeEnvironment.getApplication()), days));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimilarPicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConfig.MAP, days);
        bundle.putSerializable(AppConfig.LIST, items);
        // This screen reads its data under BUNDLE, not under DETAIL_BUNDLE as the summary does.
        intent.putExtra(AppConfig.BUNDLE, bundle);

        SimilarPicActivity activity = Robolectric.buildActivity(SimilarPicActivity.class, intent).setup().get();
        assertEquals(1, ((ListView) activity.findViewById(R.id.similar_pic_listview)).getAdapter().getCount());
        ((SwitchCompat) activity.findViewById(R.id.sim_pic_switch)).setChecked(true);
        assertEquals("2", ((TextView) activity.findViewById(R.id.sim_pic_tvdelnum)).getText().toString());

        activity.findViewById(R.id.sim_pic_cons).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm).performClick();
        // The deletion completes only after the looper drains.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(a.exists());
        assertFalse(b.exists());
        ShadowActivity.IntentForResult done = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PicDelDoneActivity.class.getName(), done.intent.getComponent().getClassName());
        // The default 0 keeps a missing extra from passing, since the real size is above zero.
        assertEquals(size, done.intent.getLongExtra(AppConfig.SIZE, 0));
        // Delivering this result, code 0 with no data, is what must trigger the reset checked
        // below.
        shadowOf(activity).receiveResult(done.intent, 0, null);
        assertEquals(0, ((ListView) activity.findViewById(R.id.similar_pic_listview)).getAdapter().getCount());
        assertEquals("0", ((TextView) activity.findViewById(R.id.sim_pic_tvdelnum)).getText().toString());
        assertFalse(((SwitchCompat) activity.findViewById(R.id.sim_pic_switch)).isChecked());
    }
}
