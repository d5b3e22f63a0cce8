/*
 * Shows a list of PhotoEntry objects as swipeable pages, one PhotoEntryPageFragment per entry,
 * starting at a given position. start packs position, label and list into a Bundle under the four
 * byte-built keys and launches with request code 2. returnResult sends the current list back under
 * the same keys with result code 3. Fragments report selection changes through
 * PicturesSelectionListener into onSelectionChanged, which keeps the count and size labels up to
 * date. showDeleteDialog asks for confirmation. deleteSelectedPhotos removes what the repository
 * deleted, then either rebuilds the pager or returns the result.
 */
package com.seltatro.master.clean.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seltatro.master.clean.CleanDataRepository;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.DialogBuilder;
import com.seltatro.master.clean.DialogHelper;
import com.seltatro.master.clean.PhotoEntry;
import com.seltatro.master.clean.FileSelectionUtils;
import com.seltatro.master.clean.PicPagerAdapter;
import com.seltatro.master.clean.PhotoEntryPageFragment;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SizeFormatter;
import com.seltatro.master.clean.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PicturesActivity extends FragmentActivity {

    /**
     * The same four keys are used by start, onCreate and returnResult, so the caller and this
     * screen must agree on them.
     */
    public static final String bundleKey = new String(new byte[]{100, 117, 110, 95, 112, 105});
    public static final String positionKey = new String(new byte[]{112, 111, 107, 95, 115});
    public static final String listKey = new String(new byte[]{112, 105, 111, 116, 97});
    public static final String labelKey = new String(new byte[]{97, 98, 95, 108, 121});
    private ImageView backButton;
    private TextView titleView;
    private LinearLayout deleteBar;
    ViewPager viewPager;
    private PicPagerAdapter pagerAdapter;
    private String deleteText;
    private String cancelText;
    TextView countView;
    TextView sizeView;
    /**
     * Photos that deletions have not removed; rebuilt into pages by showPhotos and returned by
     * returnResult.
     */
    ArrayList<PhotoEntry> photos = new ArrayList<>();
    /**
     * Filled by showPhotos from entries already marked selected, and handed to the repository for
     * deletion.
     */
    List<PhotoEntry> selectedPhotos = new ArrayList<>();
    /**
     * The page index that showPhotos moves the pager to.
     */
    int currentPosition;
    String noneCheckedText;
    int selectedCount;
    long totalSize;
    Dialog confirmDialog;
    private String titleText;

    /**
     * size is taken before removal, so deleting every photo (deleteCount equal to the original
     * count) ends the screen with a result instead of re-showing an empty pager.
     */
    static void deleteSelectedPhotos(PicturesActivity activity, int deleteCount) {
        int size = activity.photos.size();
        // deletePhotos returns the entries it actually removed, and only those leave photos and
        // selectedPhotos; entries whose deletion failed stay.
        ArrayList<PhotoEntry> deleted = new CleanDataRepository().deletePhotos(activity.selectedPhotos);
        if (!CollectionUtils.isEmpty(activity.photos) && !CollectionUtils.isEmpty(deleted)) {
            activity.photos.removeAll(deleted);
        }
        activity.selectedPhotos.removeAll(deleted);
        if (deleteCount == size) {
            activity.returnResult();
            activity.finish();
        } else {
            // stay next to the page that was shown before the deletion
            int currentItem = activity.viewPager.getCurrentItem();
            // From page 3, with 4 photos left, the pager moves to page 2. From page 0 it moves to
            // page 1 if at least two photos remain, else to 0.
            if (currentItem > 0) {
                currentItem--;
                if (currentItem >= activity.photos.size()) {
                    currentItem = 0;
                }
            } else if (currentItem == 0) {
                currentItem++;
                if (currentItem >= activity.photos.size()) {
                    currentItem = 0;
                }
            } else {
                currentItem = 0;
            }
            activity.currentPosition = currentItem;
            // Rebuilding the pages also recounts the selection and size from the remaining photos.
            activity.showPhotos(activity.photos);
        }
    }

    /**
     * Adjusts the running totals by one entry's size. For example, with two photos of 100 and 50
     * selected the totals are 2 and 150, and deselecting the 100 gives 1 and 50. Both values are
     * clamped at zero so an unmatched deselect cannot show a negative.
     */
    static void onSelectionChanged(PicturesActivity activity, boolean selected, PhotoEntry entry) {
        long size = entry.getSize();
        if (selected) {
            activity.selectedCount++;
            activity.totalSize = size + activity.totalSize;
        } else {
            activity.selectedCount--;
            activity.totalSize -= size;
            if (activity.selectedCount < 0) {
                activity.selectedCount = 0;
            }
            if (activity.totalSize < 0L) {
                activity.totalSize = 0L;
            }
        }
        activity.countView.setText(String.valueOf(activity.selectedCount));
        activity.sizeView.setText(SizeFormatter.format(activity.totalSize));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_viewer);
        backButton = findViewById(R.id.pic_viewer_back);
        backButton.setOnClickListener(new PicturesBackListener(this));

        titleView = findViewById(R.id.pic_viewer_lable);
        Resources resources = getResources();
        // This default title is kept unless the launching bundle carries a non-empty label.
        titleText = resources.getString(R.string.photo_manager);
        titleView.setText(titleText);

        countView = findViewById(R.id.pic_viewer_tvnum);
        sizeView = findViewById(R.id.pic_viewer_tvsize);
        viewPager = findViewById(R.id.pic_viewer_viewpager);
        deleteBar = findViewById(R.id.pic_viewer_dellin);

        deleteText = resources.getString(R.string.delete);
        cancelText = resources.getString(R.string.cancel);
        noneCheckedText = resources.getString(R.string.no_checked_pic);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getBundleExtra(bundleKey);
            // A position missing from the bundle reads as 0, the first page.
            currentPosition = extras.getInt(positionKey);
            String stringExtra = extras.getString(labelKey);
            if (!StringUtils.isEmpty(stringExtra)) {
                titleText = stringExtra;
                titleView.setText(titleText);
            }
            Serializable serializable = extras.getSerializable(listKey);
            // The list is copied into a fresh ArrayList, which deletions then modify.
            if (serializable != null) photos = new ArrayList<>((ArrayList<PhotoEntry>) serializable);

            // An empty or missing list closes the screen at once, since there is nothing to page
            // through.
            if (CollectionUtils.isEmpty(photos)) {
                finish();
            } else {
                showPhotos(photos);
            }
        }

        deleteBar.setOnClickListener(new PicturesDeleteBarListener(this));
    }

    /**
     * Sends photos, including any deletions, back under the same keys that start uses, so the
     * caller can replace its list.
     */
    final void returnResult() {
        Intent intent = new Intent();
        Bundle temp = new Bundle();
        temp.putSerializable(listKey, photos);
        intent.putExtra(bundleKey, temp);
        setResult(3, intent);
        finish();
    }

    /**
     * Creates a new fragment and adapter for every entry on each call. Entries marked selected are
     * counted and added to selectedPhotos once. The size comes from FileSelectionUtils over the
     * whole list.
     */
    final void showPhotos(List<PhotoEntry> photos) {
        List<PhotoEntryPageFragment> fragments = new ArrayList<>();
        int i = 0;
        for (PhotoEntry item : photos) {
            PhotoEntryPageFragment fragment = new PhotoEntryPageFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(PhotoEntryPageFragment.ENTRY_KEY, item);
            fragment.setArguments(bundle);
            fragments.add(fragment);

            // Each page reports its checkbox changes through this listener, which leads to
            // onSelectionChanged.
            fragment.setCallback(new PicturesSelectionListener(this));

            if (item.isSelected()) {
                i++;
                if (!selectedPhotos.contains(item)) {
                    selectedPhotos.add(item);
                }
            }
        }
        pagerAdapter = new PicPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        selectedCount = i;
        totalSize = FileSelectionUtils.sumSelectedSize(photos);
        countView.setText(String.valueOf(selectedCount));
        sizeView.setText(SizeFormatter.format(totalSize));
    }

    /**
     * Request code 2 is what the caller sees in onActivityResult. The list is put in whole as a
     * Serializable, so PhotoEntry must be serializable.
     */
    public static void start(Activity activity, int position, ArrayList<PhotoEntry> list, String label) {
        Intent intent = new Intent(activity, PicturesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(positionKey, position);
        bundle.putString(labelKey, label);
        bundle.putSerializable(listKey, list);
        intent.putExtra(bundleKey, bundle);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always returns the current list as a result rather than closing without one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        returnResult();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed so that it does not outlive the activity's window.
        DialogHelper.dismissDialog(confirmDialog);
        super.onDestroy();
    }

    static void showDeleteDialog(PicturesActivity activity, List list) {
        int size = list.size();
        // An empty selection only shows a toast and no dialog.
        if (size == 0) {
            Toast.makeText(activity, activity.noneCheckedText, Toast.LENGTH_LONG).show();
        } else {
            Resources resources = activity.getResources();
            String deleteLabel = resources.getString(R.string.delete);
            // The message is the confirmation text, then the count, then the photos label. For
            // example, 3 selected gives the prompt followed by 3 and the label.
            StringBuilder builder = new StringBuilder(resources.getString(R.string.make_sure_del));
            builder.append(size).append(resources.getString(R.string.photos));
            String message = builder.toString();
            DialogBuilder dialogBuilder = DialogHelper.createLayoutDialog(activity);
            dialogBuilder.setMessage(message).setButtonText(R.id.dialog_confirm, deleteLabel)
                    .setButtonClick(R.id.dialog_confirm, new PicturesConfirmDeleteListener(activity, size))
                    .setButtonClick(R.id.dialog_cancel, new PicturesCancelDeleteListener(activity));
            activity.confirmDialog = dialogBuilder.build();
            // The dialog cannot be dismissed by back or an outside tap, so one of the two buttons
            // must close it.
            activity.confirmDialog.setCancelable(false);
            activity.confirmDialog.show();
        }
    }
}
