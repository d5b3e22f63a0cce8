/*
 * Builds PicViewerActivity from a bundle under KEY_BUNDLE that holds a start index, a selected
 * value and a PhotoFolder of two photos. Ticking the first page's checkbox must show a count of 1,
 * and delete plus the dialog's confirm must remove only that file. Pressing back must set a result
 * whose bundle carries the same selected value and the folder without the deleted photo; this is
 * how the caller gets the edited group.
 */
package com.seltatro.master.clean.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.seltatro.master.clean.PhotoEntry;
import com.seltatro.master.clean.PhotoFolder;
import com.seltatro.master.clean.PhotoTestMedia;
import com.seltatro.master.clean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * Job 4: the viewer pages one group; the checked photo is deleted after the confirm and the
 * edited group goes back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoViewerDeleteTest {

    @Test
    public void checkedPhotoIsDeletedAndTheGroupReturnsWithoutIt() throws Exception {
        PhotoTestMedia.setUp();
        File a = PhotoTestMedia.image("DCIM/Camera", "a.png", 0, PhotoManagerScanTest.MAR_1);
        File b = PhotoTestMedia.image("DCIM/Camera", "b.png", 1, PhotoManagerScanTest.MAR_1);
        ArrayList<PhotoEntry> photos = new ArrayList<>();
        photos.add(new PhotoEntry(a.getPath(), 1L));
        photos.add(new PhotoEntry(b.getPath(), 1L));
        Bundle bundle = new Bundle();
        bundle.putInt(PicViewerActivity.KEY_INDEX, 0);
        // 4 only serves to check that the viewer returns the same value unchanged in its result.
        bundle.putInt(PicViewerActivity.KEY_SELECTED, 4);
        // The folder's path is taken from a, and both photos are in it.
        bundle.putSerializable(PicViewerActivity.KEY_FOLDER, new PhotoFolder(a.getPath(), photos));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicViewerActivity.class)
                .putExtra(PicViewerActivity.KEY_BUNDLE, bundle);

        PicViewerActivity activity = Robolectric.buildActivity(PicViewerActivity.class, intent).setup().get();
        // Drains the looper so the pager creates its first fragment and view before the checkbox
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment first = activity.getSupportFragmentManager().getFragments().get(0);
        first.getView().findViewById(R.id.fragment_pic_checkbox).performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.pic_viewer_tvnum)).getText().toString());

        activity.findViewById(R.id.pic_viewer_dellin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // Lets the confirm's deletion finish before the file state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.exists());
        assertTrue(b.exists());

        activity.findViewById(R.id.pic_viewer_back).performClick();
        // Back sets the result, and getResultIntent reads it without the activity being destroyed.
        Intent result = shadowOf(activity).getResultIntent();
        Bundle back = result.getBundleExtra(PicViewerActivity.KEY_BUNDLE);
        assertEquals(4, back.getInt(PicViewerActivity.KEY_SELECTED));
        PhotoFolder folder = (PhotoFolder) back.getSerializable(PicViewerActivity.KEY_FOLDER);
        assertEquals(1, folder.getPhotos().size());
        // b is the only entry left, so the deleted photo was removed from the folder's list and
        // not just from disk.
        assertEquals(b.getPath(), folder.getPhotos().get(0).getPath());
    }
}
