/*
 * Checks the photo cleaner's core rules against a media store built from real files on the test's
 * external storage. Images outside the screenshot folder are grouped by the day of their
 * modification time. Each day is scanned for similar pictures by comparing 64-bit perceptual
 * hashes. Checked sizes are summed, and grid adapters must rebind recycled rows. setUp calls
 * PhotoTestMedia.setUp before any image is made, because that call clears the static file list and
 * registers the provider that CleanDataRepository queries. SecurePrefs is initialised next, since
 * SimilarImageFinder looks up hashes stored there by path.
 */
package com.seltatro.master.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * The rules the photo manager rests on: which photos are similar, grouping by day, and the
 * checked size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoRulesTest {

    /**
     * One day in milliseconds; adding it to MAR_1 moves a file onto the next day key.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * Base timestamp for every test file: offsets of a minute or two keep files on its day key,
     * while DAY moves them to the next one.
     */
    private static final long MAR_1 = 1709294400000L; // 2024-03-01 12:00 UTC

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        PhotoTestMedia.setUp();
        SecurePrefs.init(context);
    }

    @Test
    public void nearIdenticalPhotosOfOneDayFormOneGroup() throws Exception {
        // Patterns 0 and 1 differ only by a small brightness shift, so a and b should hash as
        // similar; c uses pattern 2, block noise, and is expected to stay out of the group.
        File a = PhotoTestMedia.image("DCIM/Camera", "a.png", 0, MAR_1);
        File b = PhotoTestMedia.image("DCIM/Camera", "b.png", 1, MAR_1 + 60000);
        PhotoTestMedia.image("DCIM/Camera", "c.png", 2, MAR_1 + 120000);

        // All three files share one day key, so the map holds a single entry.
        TreeMap<String, List<String>> days = new CleanDataRepository().groupPathsByDay(context);
        assertEquals(1, days.size());
        // scanNextDay consumes a day from the map: afterwards the map is empty, and the last line
        // shows that a call on an empty map returns null.
        PhotoItem item = new PhotoScanner().scanNextDay(SecurePrefs.init(context), days);

        assertTrue(days.isEmpty());
        assertNotNull(item);
        assertEquals(1, item.getFolders().size());
        List<PhotoEntry> photos = item.getFolders().get(0).getPhotos();
        // Entries built with size 0 still match here, and the next lines find the stored entry
        // carrying the real file length, so these lookups match on path.
        assertTrue(photos.containsAll(Arrays.asList(new PhotoEntry(a.getPath(), 0), new PhotoEntry(b.getPath(), 0))));
        // Only a and b are counted across the item; the noise image c is not part of any group.
        assertEquals(2, new PhotoScanner().countPhotos(Arrays.asList(item)));
        assertEquals(a.length(), photos.get(photos.indexOf(new PhotoEntry(a.getPath(), 0))).getSize());
        assertNull(new PhotoScanner().scanNextDay(SecurePrefs.init(context), days));
    }

    @Test
    public void similarMeansAtMostSixDifferentHashBits() throws Exception {
        // 0x3F flips the six low bits of the base hash and 0x7F flips seven, so /p/six is six bits
        // away from /p/base and /p/seven is seven bits away.
        SecurePrefs.putLong("/p/base", 0x0F0F0F0F0F0F0F0FL);
        SecurePrefs.putLong("/p/six", 0x0F0F0F0F0F0F0F0FL ^ 0x3FL);
        SecurePrefs.putLong("/p/seven", 0x0F0F0F0F0F0F0F0FL ^ 0x7FL);
        List<String> rest = new ArrayList<>(Arrays.asList("/p/six", "/p/seven"));

        // The base is compared with each path in rest; a matched path is removed from rest and
        // placed in the folder ahead of the base.
        PhotoFolder folder = SimilarImageFinder.findSimilarImages("2024-03-01", "/p/base", rest);

        assertEquals(Arrays.asList(new PhotoEntry("/p/six", 0), new PhotoEntry("/p/base", 0)), folder.getPhotos());
        assertEquals(Arrays.asList("/p/seven"), rest);
        // With nothing left to compare against, no folder is made and the result is null.
        assertNull(SimilarImageFinder.findSimilarImages("2024-03-01", "/p/seven", new ArrayList<String>()));
    }

    @Test
    public void photosAreGroupedByTheirDayNewestFirst() throws Exception {
        File old = PhotoTestMedia.image("DCIM/Camera", "old.png", 0, MAR_1);
        File new1 = PhotoTestMedia.image("DCIM/Camera", "new1.png", 2, MAR_1 + DAY);
        File new2 = PhotoTestMedia.image("DCIM/Camera", "new2.png", 1, MAR_1 + DAY + 1000);
        // The screenshot folder's file is left out of queryPhotos, which returns 3 of the 4 files,
        // and is counted only by queryScreenshots.
        PhotoTestMedia.image("Pictures/Screenshots", "shot.png", 0, MAR_1);

        List<CleanItem> photos = new CleanDataRepository().queryPhotos(context);
        assertEquals(3, photos.size());
        assertEquals(old.length(), photos.get(photos.indexOf(
                new CleanItem("old.png", old.length(), old.getPath(), MAR_1))).getSize());
        TreeMap<String, List<String>> days = FileSelectionUtils.groupPathsByDate(photos);

        // The later day key comes first, so this TreeMap orders its keys in reverse and lists the
        // newest day first.
        assertEquals(Arrays.asList("2024-03-02", "2024-03-01"), new ArrayList<>(days.keySet()));
        assertTrue(days.get("2024-03-02").containsAll(Arrays.asList(new1.getPath(), new2.getPath())));
        assertEquals(Arrays.asList(old.getPath()), days.get("2024-03-01"));
        assertEquals(1, new CleanDataRepository().queryScreenshots(context).size());
    }

    @Test
    public void checkedSizeCountsOnlyCheckedPhotos() {
        PhotoEntry small = new PhotoEntry();
        small.setPath("/p/small");
        small.setSize(1000);
        small.setChecked(true);
        PhotoEntry big = new PhotoEntry();
        big.setPath("/p/big");
        big.setSize(2500);
        // Either flag counts: small is only checked and gives 1000, and once big is selected the
        // sum is 1000 + 2500 = 3500.
        assertEquals(1000, FileSelectionUtils.sumSelectedSize(Arrays.asList(small, big)));
        big.setSelected(true);
        assertEquals(3500, FileSelectionUtils.sumSelectedSize(Arrays.asList(small, big)));
        // getTotalSize adds every CleanItem whatever its selection state: 1000 + 2500 = 3500.
        assertEquals(3500, MediaUtils.getTotalSize(Arrays.asList(
                new CleanItem("a", 1000, "/a", MAR_1), new CleanItem("b", 2500, "/b", MAR_1))));
    }

    @Test
    public void anEvenGrayPhotoHashesToItsAverageTermAlone() throws Exception {
        Bitmap gray = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        gray.eraseColor(Color.rgb(128, 128, 128));
        // A uniform gray bitmap must hash to exactly 1, so only the lowest bit is set.
        assertEquals(1L, PerceptualHash.computeHash(gray));
    }

    @Test
    public void aRecycledGridRowShowsItsOwnItem() {
        // A real set-up Activity gives the adapters a themed context to inflate their rows from.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        CleanItem picked = new CleanItem("a", 1000, "/a", MAR_1);
        picked.setSelected(true);
        ArrayList<CleanItem> day = new ArrayList<>(Arrays.asList(picked, new CleanItem("b", 2500, "/b", MAR_1)));
        DayPhotoGridAdapter dayGrid = new DayPhotoGridAdapter(activity, "2024-03-01", 0, day);
        View row = dayGrid.getView(0, null, parent);
        CheckBox dayBox = row.findViewById(R.id.item_pic_show_detail_checkbox);
        assertTrue(dayBox.isChecked());
        // Rebinding the same row to the unselected item b must clear the check that item a left on
        // the box.
        dayGrid.getView(1, row, parent);
        assertFalse(dayBox.isChecked());

        PhotoEntry shown = new PhotoEntry("/p/a", 0);
        shown.setChecked(true);
        PhotoEntry noPath = new PhotoEntry();
        SimilarPicAdapter grid = new SimilarPicAdapter(activity, new ArrayList<>(Arrays.asList(shown, noPath)), "mine");
        row = grid.getView(0, null, parent);
        ImageView image = row.findViewById(R.id.item_sim_pic_detail_ivpic);
        // The image gets a red drawable before the row is reused, so the test can see that binding
        // the path-less entry clears it.
        image.setImageDrawable(new ColorDrawable(Color.RED));
        grid.getView(1, row, parent);
        CheckBox box = row.findViewById(R.id.item_sim_pic_detail_checkbox);
        assertFalse(box.isChecked());
        assertNull(image.getDrawable());
        // The click reaches noPath, the entry bound last; shown still reports selected because it
        // was checked earlier.
        box.performClick();
        assertTrue(noPath.isSelected());
        assertTrue(shown.isSelected());
    }
}
