/*
 * Shows the photos of one PhotoFolder in a swipeable pager, where the user checks photos and
 * deletes the checked ones. launch packs a start page, a group index and the folder into a nested
 * Bundle. onCreate unpacks them, and showPics builds one PhotoEntryPageFragment per entry, each
 * with a PicViewerSelectionListener, while onSelectionChanged keeps the count and size labels
 * current. deleteCheckedPhotos removes deleted entries from picList and then either finishes or
 * rebuilds the pager. On back, saveAndFinish writes picList into the folder and returns it with
 * result code 3.
 */
package com.seltatro.master.clean.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.DialogBuilder;
import com.seltatro.master.clean.DialogHelper;
import com.seltatro.master.clean.PhotoEntry;
import com.seltatro.master.clean.PhotoFolder;
import com.seltatro.master.clean.FileSelectionUtils;
import com.seltatro.master.clean.PicPagerAdapter;
import com.seltatro.master.clean.PhotoEntryPageFragment;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SizeFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PicViewerActivity extends AppCompatActivity {

    TextView sizeView;
    Dialog dialog;

    /**
     * Entries shown in the pager. onCreate replaces this with the folder's photo list, and
     * deleteCheckedPhotos removes deleted entries from it.
     */
    ArrayList<PhotoEntry> picList = new ArrayList<PhotoEntry>();
    List<Integer> indexes = new ArrayList<Integer>();
    /**
     * Entries that deleteCheckedPhotos passes for deletion. showPics adds each selected entry
     * here.
     */
    List<PhotoEntry> checkedEntries = new ArrayList<PhotoEntry>();
    /**
     * Page to show when the pager is built: the launch index first, then the neighbouring page
     * chosen after a deletion.
     */
    int currentIndex;
    /**
     * count and totalSize feed numView and sizeView. showPics recomputes both, and
     * onSelectionChanged changes them one entry at a time.
     */
    int count;
    long totalSize;
    String noCheckedText;
    private int groupIndex;
    private ImageView backView;
    private TextView labelView;
    private PicPagerAdapter pagerAdapter;
    private PhotoFolder picGroup;
    private String deleteText;
    private LinearLayout deleteBar;
    /**
     * Keys of the nested Bundle that launch sends and saveAndFinish returns. KEY_BUNDLE names the
     * Intent extra that holds it.
     */
    public static final String KEY_INDEX = new String(new byte[]{112, 111, 107, 95, 115});
    public static final String KEY_PICS = new String(new byte[]{112, 105, 111, 116, 97});
    public static final String KEY_FOLDER = new String(new byte[]{115, 105, 109, 116, 97});
    public static final String KEY_SELECTED = new String(new byte[]{105, 110, 100, 95, 115, 114});
    public static final String KEY_BUNDLE = new String(new byte[]{100, 117, 110, 95, 112, 105});
    TextView numView;
    private String cancelAllText;
    ViewPager viewPager;
    private String deleteDoneText;

    /**
     * Deletes everything gathered in checkedEntries and drops the deleted entries from picList. size
     * is read before that removal, so checkedCount == size means every photo was checked and
     * nothing is left to show.
     */
    static void deleteCheckedPhotos(PicViewerActivity activity, int checkedCount) {
        int size = activity.picList.size();
        // Only entries in the returned list are taken out of picList, so an entry missing from
        // that list stays on screen.
        ArrayList<PhotoEntry> deleted = FileSelectionUtils.deleteMediaEntries(activity, activity.checkedEntries);
        if (!CollectionUtils.isEmpty(activity.picList) && !CollectionUtils.isEmpty(deleted)) {
            activity.picList.removeAll(deleted);
        }
        // For example, with 5 photos and 5 checked, checkedCount equals size, so the folder is
        // saved and the activity closes.
        if (checkedCount == size) {
            activity.saveAndFinish();
            activity.finish();
        } else {
            // move to a neighbouring page after deletion
            int currentItem = activity.viewPager.getCurrentItem();
            List<PhotoEntry> remaining = activity.picList;
            // Steps back one page when possible. Deleting on page 3 gives page 2, and on page 0 it
            // gives page 1. If that index is past the shrunk list, for example when one photo
            // remains, it falls back to page 0.
            if (currentItem > 0) {
                currentItem--;
                if (currentItem >= remaining.size()) {
                    currentItem = 0;
                }
            } else if (currentItem == 0) {
                currentItem++;
                if (currentItem >= remaining.size()) {
                    currentItem = 0;
                }
            } else {
                currentItem = 0;
            }
            activity.currentIndex = currentItem;
            // Builds fresh fragments from the shrunk list and opens them at currentIndex.
            activity.showPics(activity.picList);
        }
    }

    /**
     * Each call moves count by one and totalSize by the entry's size, with both clamped at zero.
     * For example, count 2 and totalSize 3000 become 1 and 2000 when a 1000-byte entry is
     * unchecked.
     */
    static void onSelectionChanged(PicViewerActivity activity, boolean checked, PhotoEntry entry) {
        long size = entry.getSize();
        if (checked) {
            activity.count++;
            activity.totalSize = size + activity.totalSize;
        } else {
            activity.count--;
            activity.totalSize -= size;
            if (activity.count < 0) {
                activity.count = 0;
            }
            if (activity.totalSize < 0L) {
                activity.totalSize = 0L;
            }
        }
        activity.numView.setText(String.valueOf(activity.count));
        activity.sizeView.setText(SizeFormatter.format(activity.totalSize));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_viewer);

        backView = findViewById(R.id.pic_viewer_back);
        backView.setOnClickListener(new PicViewerBackListener(this));

        labelView = findViewById(R.id.pic_viewer_lable);
        Resources res = getResources();
        labelView.setText(res.getString(R.string.similar_pic));
        numView = findViewById(R.id.pic_viewer_tvnum);
        sizeView = findViewById(R.id.pic_viewer_tvsize);

        viewPager = findViewById(R.id.pic_viewer_viewpager);

        deleteBar = findViewById(R.id.pic_viewer_dellin);
        deleteText = res.getString(R.string.delete);
        cancelAllText = res.getString(R.string.cancel_all);
        deleteDoneText = res.getString(R.string.delete_done);
        noCheckedText = res.getString(R.string.no_checked_pic);

        Intent intent = getIntent();
        if (intent != null) {
            // The Bundle written by launch under KEY_BUNDLE.
            Bundle b = intent.getBundleExtra(KEY_BUNDLE);
            currentIndex = b.getInt(KEY_INDEX);
            groupIndex = b.getInt(KEY_SELECTED);

            Serializable s = b.getSerializable(KEY_FOLDER);
            if (s == null) {
                // finish() does not end onCreate, so the delete bar listener below is still set.
                finish();
            } else {
                picGroup = (PhotoFolder) s;
                if (picGroup != null) {
                    picList = (ArrayList<PhotoEntry>) picGroup.getPhotos();
                }
                // An empty folder closes the viewer at once, before any pager is built.
                if (CollectionUtils.isEmpty(picList)) {
                    finish();
                } else {
                    showPics(picList);
                }
            }
        }

        deleteBar.setOnClickListener(new PicViewerDeleteBarListener(this));

    }

    /**
     * Rebuilds one fragment per entry and recounts the checked entries. Checked entries are added
     * to checkedEntries only if not already there, so rebuilding after a deletion does not list a
     * photo twice.
     */
    final void showPics(List<PhotoEntry> list) {

        List<PhotoEntryPageFragment> fragments = new ArrayList<PhotoEntryPageFragment>();

        // Recounts from each entry's isSelected flag. The contains check stops a rebuild after a
        // deletion from adding an entry to checkedEntries twice.
        count = 0;
        for (PhotoEntry p : list) {
            PhotoEntryPageFragment fragment = new PhotoEntryPageFragment();
            Bundle b = new Bundle();
            b.putSerializable(PhotoEntryPageFragment.ARG_PHOTO, p);
            fragment.setArguments(b);
            fragments.add(fragment);
            fragment.setCallback(new PicViewerSelectionListener(this));
            if (p.isSelected()) {
                count++;
                if (!checkedEntries.contains(p)) {
                    checkedEntries.add(p);
                }
            }
        }
        pagerAdapter = new PicPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // This must follow setAdapter, because the pager can only move to a page its adapter
        // provides.
        viewPager.setCurrentItem(currentIndex);

        // The size is recomputed from the list, not from checkedEntries.
        totalSize = FileSelectionUtils.sumSelectedSize(list);

        // update label
        numView.setText(String.valueOf(count));
        sizeView.setText(SizeFormatter.format(totalSize));

    }

    /**
     * Uses request code 1. The caller gets the edited folder back through saveAndFinish with
     * result code 3.
     */
    public static void launch(Activity activity, int index, int groupIndex, PhotoFolder group) {
        Intent intent = new Intent(activity, PicViewerActivity.class);
        Bundle b = new Bundle();
        b.putInt(KEY_INDEX, index);
        b.putInt(KEY_SELECTED, groupIndex);
        b.putSerializable(KEY_FOLDER, group);
        intent.putExtra(KEY_BUNDLE, b);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key. saveAndFinish has already called finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveAndFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        saveAndFinish();
        // The result is already set by saveAndFinish, so the default back handling only closes the
        // activity.
        super.onBackPressed();
    }

    /**
     * Stores the current picList in the folder, so the returned folder lacks the deleted photos.
     * groupIndex goes back unchanged.
     */
    final void saveAndFinish() {
        if (picGroup != null) {
            picGroup.setPhotos(picList);
        }
        Intent data = new Intent();
        Bundle b = new Bundle();
        b.putInt(KEY_SELECTED, groupIndex);
        b.putSerializable(KEY_FOLDER, picGroup);
        data.putExtra(KEY_BUNDLE, b);
        setResult(3, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Closes a delete dialog that is still showing before the activity is destroyed.
        DialogHelper.dismissDialog(dialog);
        super.onDestroy();
    }

    static void showDeleteDialog(PicViewerActivity activity, List<PhotoEntry> list) {
        int size = list.size();
        // With nothing checked, a toast is shown and no dialog opens.
        if (size == 0) {
            Toast.makeText(activity, activity.noCheckedText, Toast.LENGTH_LONG).show();
        } else {
            Resources res = activity.getResources();
            String confirmText = res.getString(R.string.delete);
            StringBuilder builder = new StringBuilder(res.getString(R.string.make_sure_del));
            // The message is make_sure_del, then the count, then simi_pics. With 3 checked photos,
            // the 3 sits between the two strings.
            builder.append(size).append(res.getString(R.string.simi_pics));
            String message = builder.toString();
            DialogBuilder dialogBuilder = DialogHelper.createLayoutDialog(activity);
            dialogBuilder.setMessage(message).setButtonText(R.id.dialog_confirm, confirmText)
                    .setButtonClick(R.id.dialog_confirm, new PicViewerConfirmDeleteListener(activity, size))
                    .setButtonClick(R.id.dialog_cancel, new PicViewerCancelDeleteListener(activity));
            activity.dialog = dialogBuilder.build();
            // Not cancelable, so only the confirm or cancel button closes the dialog.
            activity.dialog.setCancelable(false);
            activity.dialog.show();
        }
    }

}
