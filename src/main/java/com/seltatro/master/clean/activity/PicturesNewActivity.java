/*
 * Shows a list of file items, passed in through the launching intent, as swipeable pages with one
 * fragment per item, and lets the user check items and delete the checked ones. start packs a
 * position, a title and the list into one bundle. onCreate unpacks it, copies the list and calls
 * showPictures, which rebuilds the pager and recounts the checked items and their total size. Each
 * selection change goes through updateSelection, which keeps checkedCount, totalSize and the two
 * labels in step. showDeleteDialog asks for confirmation, and deletePictures removes what the
 * repository reports as deleted and then redraws. Leaving through back or after deleting
 * everything hands the surviving list back through finishWithResult.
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
import com.seltatro.master.clean.ExtendedFileItem;
import com.seltatro.master.clean.PackageFilter;
import com.seltatro.master.clean.FileItemPageFragment;
import com.seltatro.master.clean.PicPagerAdapter;
import com.seltatro.master.clean.FileSelectionUtils;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SizeFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PicturesNewActivity extends FragmentActivity {

    /**
     * Key of the outer bundle that carries every other extra, both in the launching intent and in
     * the returned result.
     */
    public static final String EXTRA_BUNDLE = new String(new byte[]{100, 117, 110, 95, 112, 105});

    /**
     * Keys inside that bundle for the start page, the optional title and the serialized list;
     * finishWithResult reuses the list key for the list it returns.
     */
    public static final String KEY_POSITION = new String(new byte[]{112, 111, 107,95, 115});
    public static final String KEY_TITLE = new String(new byte[]{97, 98, 95, 108, 121});
    public static final String KEY_PICTURES = new String(new byte[]{112, 105, 111, 116, 97});

    ViewPager viewPager;
    Dialog dialog;

    private LinearLayout deleteLayout;

    private ImageView backButton;
    private TextView titleLabel;
    TextView sizeText;
    TextView countText;

    private String titleText;
    String noCheckedText;

    private String deleteText;
    private String cancelText;

    private PicPagerAdapter pagerAdapter;

    /**
     * currentIndex is the page that the next showPictures jumps to; checkedCount and totalSize
     * mirror the checked items and are kept at zero or above by updateSelection.
     */
    int currentIndex;
    int checkedCount;

    long totalSize;

    /**
     * pictures is this activity's own copy of the list, and selectedPictures holds the checked
     * entries that deletePictures hands to the repository.
     */
    ArrayList<ExtendedFileItem> pictures =  new ArrayList<>();
    List<ExtendedFileItem> selectedPictures =  new ArrayList<>();

    /**
     * deleteCount is the number the user confirmed; when it equals the list size taken before
     * deleting, everything was chosen, so the activity closes with its result instead of
     * redrawing.
     */
    static void deletePictures(PicturesNewActivity activity, int deleteCount) {
        int size = activity.pictures.size();
        // Only the entries the repository returns as deleted are removed, so a file that failed to
        // delete stays in both lists.
        ArrayList<ExtendedFileItem> deleted = new CleanDataRepository().deleteFiles(activity, activity.selectedPictures);
        if (!CollectionUtils.isEmpty(activity.pictures) && !CollectionUtils.isEmpty(deleted)) {
            activity.pictures.removeAll(deleted);
        }
        activity.selectedPictures.removeAll(deleted);
        if (deleteCount == size) {
            activity.finishWithResult();
            activity.finish();
        } else {
            // move to a neighbouring page, falling back to the first one
            int currentItem = activity.viewPager.getCurrentItem();
            // Example: five pages, viewing index 4, one item deleted: the index becomes 3, which
            // is below the new size 4, so page 3 is shown. From index 0 the view moves to 1,
            // unless only one item is left, in which case it falls back to 0.
            if (currentItem > 0) {
                currentItem--;
                if (currentItem >= activity.pictures.size()) {
                    currentItem = 0;
                }
            } else if (currentItem == 0) {
                currentItem++;
                if (currentItem >= activity.pictures.size()) {
                    currentItem = 0;
                }
            } else {
                currentItem = 0;
            }
            // showPictures rebuilds the pager and then jumps to currentIndex, so it has to be
            // stored first to pick the page shown after the redraw.
            activity.currentIndex = currentItem;
            activity.showPictures(activity.pictures);
        }
    }

    /**
     * Called for each checkbox toggle with the item's size. Example: with count 1 and total 100,
     * unchecking an item of size 150 gives count 0 and total -50, which is clamped to 0, so the
     * labels never show negative values.
     */
    static void updateSelection(PicturesNewActivity activity, boolean checked, ExtendedFileItem item) {
        long size = item.getSize();
        if (checked) {
            activity.checkedCount++;
            activity.totalSize = size + activity.totalSize;
        } else {
            activity.checkedCount--;
            activity.totalSize -= size;
            if (activity.checkedCount < 0) {
                activity.checkedCount = 0;
            }
            if (activity.totalSize < 0L) {
                activity.totalSize = 0L;
            }
        }
        activity.countText.setText(String.valueOf(activity.checkedCount));
        activity.sizeText.setText(SizeFormatter.format(activity.totalSize));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_viewer);

        backButton = findViewById(R.id.pic_viewer_back);
        backButton.setOnClickListener(new PicturesNewBackListener(this));

        titleLabel = findViewById(R.id.pic_viewer_lable);
        Resources r = getResources();

        titleText = r.getString(R.string.photo_manager);
        titleLabel.setText(titleText);

        countText = findViewById(R.id.pic_viewer_tvnum);
        sizeText = findViewById(R.id.pic_viewer_tvsize);

        viewPager = findViewById(R.id.pic_viewer_viewpager);
        deleteLayout = findViewById(R.id.pic_viewer_dellin);

        deleteText = r.getString(R.string.delete);
        cancelText = r.getString(R.string.cancel);

        noCheckedText = r.getString(R.string.no_checked_pic);

        Intent intent=getIntent();

        // start always puts the bundle, so it is read here whenever an intent exists.
        if(null!=intent){
            Bundle b=intent.getBundleExtra(EXTRA_BUNDLE);
            currentIndex=b.getInt(KEY_POSITION);

            String title=b.getString(KEY_TITLE);

            if(!PackageFilter.isEmpty(title)){
                titleText=title;
                titleLabel.setText(titleText);
            }

            Serializable s = b.getSerializable(KEY_PICTURES);

            if(s != null) {
                // Copying into a new ArrayList means that removals in deletePictures change only
                // this activity's list and not the deserialized one.
                pictures = new ArrayList<>((ArrayList<ExtendedFileItem>) s);
            }
            if(CollectionUtils.isEmpty(pictures)) {//得到list，而且判空
                // With nothing to show, the activity closes at once without setting a result.
                finish();
            } else {
                showPictures(pictures);
            }
        }

        // The delete bar is wired even after finish was called above, because finish only
        // schedules the close.
        deleteLayout.setOnClickListener(new PicturesNewDeleteBarListener(this));
    }

    /**
     * Result code 3 carries the current list under the same bundle and key names that start uses,
     * so the caller can read back which items remain.
     */
    final void finishWithResult() {
        Intent intent=new Intent();
        Bundle b = new Bundle();
        b.putSerializable(KEY_PICTURES,pictures);
        intent.putExtra(EXTRA_BUNDLE, b);
        setResult(3, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back here ensures the result is set before the activity closes.
        if( keyCode == KeyEvent.KEYCODE_BACK){
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Creates a new fragment and a new adapter for every item on each call, and gives each
     * fragment a selection listener bound to this activity. A checked item is added to
     * selectedPictures only if it is not already there by equals, so repeated redraws add no
     * duplicates.
     */
    final void showPictures(List<ExtendedFileItem> pictures) {
        List<FileItemPageFragment> fragments = new ArrayList<>();

        int checkedCount = 0;
        for(ExtendedFileItem file : pictures) {
            FileItemPageFragment f = FileItemPageFragment.newInstance(file);

            fragments.add(f);
            f.setListener(new PicturesNewSelectionListener(this));

            if(file.isSelected()) {
                checkedCount++;

                if(!selectedPictures.contains(file)) {
                    selectedPictures.add(file);
                }
            }
        }

        pagerAdapter = new PicPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // This is set after the adapter so the pager has pages to move to.
        viewPager.setCurrentItem(currentIndex);

        // The counters are recomputed from each item's selected flag rather than carried over, so
        // they match the list after any deletion.
        this.checkedCount = checkedCount;

        totalSize = FileSelectionUtils.sumSelectedExtendedSize(pictures);
        countText.setText(String.valueOf(this.checkedCount));
        sizeText.setText(SizeFormatter.format(totalSize));
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
        super.onBackPressed();
    }

    /**
     * Request code 2 lets the calling activity's onActivityResult recognise this launch.
     */
    public static void start(final Activity activity, int index, ArrayList<ExtendedFileItem> files, String title){
        Intent intent=new Intent(activity,PicturesNewActivity.class);
        Bundle b=new Bundle();
        b.putInt(KEY_POSITION,index);
        b.putString(KEY_TITLE,title);
        b.putSerializable(KEY_PICTURES,files);
        intent.putExtra(EXTRA_BUNDLE,b);
        activity.startActivityForResult(intent,2);
    }

    @Override
    protected void onDestroy() {
        // Closes the confirmation dialog if it is still open when the activity goes away.
        DialogHelper.dismissDialog(dialog);
        super.onDestroy();
    }

    /**
     * list holds the checked items, and an empty list only shows a toast. Otherwise the message is
     * the confirmation text, then the count, then the photos label; with 3 checked, for example,
     * the 3 sits between the two strings.
     */
    static void showDeleteDialog(PicturesNewActivity activity, List list) {
        int size = list.size();
        if (size == 0) {
            Toast.makeText(activity, activity.noCheckedText, Toast.LENGTH_LONG).show();
        } else {
            Resources r = activity.getResources();
            String delete = r.getString(R.string.delete);
            StringBuilder builder = new StringBuilder(r.getString(R.string.make_sure_del));
            builder.append(size).append(r.getString(R.string.photos));
            String message = builder.toString();
            DialogBuilder dialogBuilder = DialogHelper.createLayoutDialog(activity);
            dialogBuilder.setMessage(message).setButtonText(R.id.dialog_confirm, delete)
                    .setButtonClick(R.id.dialog_confirm, new PicturesNewConfirmDeleteListener(activity, size))
                    .setButtonClick(R.id.dialog_cancel, new PicturesNewCancelDeleteListener(activity));
            activity.dialog = dialogBuilder.build();
            // Because the dialog is not cancelable, it closes only through its confirm or cancel
            // button.
            activity.dialog.setCancelable(false);
            activity.dialog.show();
        }
    }
}
