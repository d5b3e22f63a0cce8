/*
 * Pages through a list of CleanItem pictures passed in by launch, letting the user check items and
 * delete them. onCreate reads the title, a group index, a start page and the list. setupPager then
 * builds one PictureFragment per item, each with a PictureListSelectionListener. updateSelection
 * keeps chosen, count and totalSize in step, and updateLabels displays them. deleteSelected
 * deletes through CleanDataRepository, prunes selected, then either returns or rebuilds the pager.
 * saveAndFinish sends the remaining list back with RESULT_OK.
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

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.CleanDataRepository;
import com.seltatro.master.clean.CleanItem;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.DialogBuilder;
import com.seltatro.master.clean.DialogHelper;
import com.seltatro.master.clean.MediaUtils;
import com.seltatro.master.clean.PicPagerAdapter;
import com.seltatro.master.clean.PictureFragment;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SizeFormatter;
import com.seltatro.master.clean.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureListActivity extends FragmentActivity {

    private PicPagerAdapter pagerAdapter;
    ViewPager viewPager;
    Dialog dialog;

    /**
     * Every item the pager shows, as received from launch. Deleted items are removed from it, and
     * saveAndFinish returns it.
     */
    ArrayList<CleanItem> selected;
    /**
     * Checked items. updateSelection adds and removes them, with contains checks that keep out
     * duplicates.
     */
    ArrayList<CleanItem> chosen;
    int startIndex;
    /**
     * Read from, and returned under, AppConfig.EXTRA_CHECKED_COUNT.
     */
    private int groupIndex;
    private long totalSize;
    private int count;

    String noCheckedText;
    String makeSureText;
    String deleteText;
    String picturesText;
    private String title;
    String deleteFailedText;

    // view
    private ImageView backView;
    private TextView titleView;
    private TextView countView;
    private TextView sizeView;

    private LinearLayout deleteBar;

    static void showDeleteDialog(PictureListActivity activity, List<CleanItem> list) {
        String confirmText = activity.deleteText;
        // The message is makeSureText, then the item count, then picturesText. For example, 4
        // items put 4 between the two strings.
        StringBuilder builder = new StringBuilder(activity.makeSureText);
        builder.append(list.size()).append(activity.picturesText);
        String message = builder.toString();
        DialogBuilder dialogBuilder = DialogHelper.createLayoutDialog(activity);
        dialogBuilder.setMessage(message).setButtonText(R.id.dialog_confirm, confirmText)
                .setButtonClick(R.id.dialog_confirm, new PictureListConfirmDeleteListener(activity, list))
                .setButtonClick(R.id.dialog_cancel, new PictureListCancelDeleteListener(activity));
        activity.dialog = dialogBuilder.build();
        // Not cancelable, so only the confirm or cancel button closes the dialog.
        activity.dialog.setCancelable(false);
        activity.dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_list);

        backView = findViewById(R.id.picture_list_back);
        titleView = findViewById(R.id.picture_list_lable);

        viewPager = findViewById(R.id.picture_list_viewpager);

        countView = findViewById(R.id.picture_list_tvnum);
        sizeView = findViewById(R.id.picture_list_tvsize);

        deleteBar = findViewById(R.id.picture_list_dellin);

        Resources res = getResources();

        noCheckedText = res.getString(R.string.no_checked_pic);
        makeSureText = res.getString(R.string.make_sure_del);
        deleteText = res.getString(R.string.delete);
        picturesText = res.getString(R.string.pictures);
        deleteFailedText = res.getString(R.string.delete_failed);

        backView.setOnClickListener(new PictureListBackListener(this));

        // Both listeners are set before the intent is checked. If the bundle or the list is
        // missing, the activity stays open with no pager adapter.
        deleteBar.setOnClickListener(new PictureListDeleteBarListener(this));
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            Bundle b = intent.getBundleExtra(AppConfig.EXTRA_BUNDLE);
            if (b != null) {
                title = b.getString(AppConfig.EXTRA_TITLE);
                if (!StringUtils.isEmpty(title)) {
                    titleView.setText(title);
                }

                groupIndex = b.getInt(AppConfig.EXTRA_CHECKED_COUNT, 0);

                startIndex = b.getInt(AppConfig.EXTRA_START_INDEX, 0);

                Serializable s = b.getSerializable(AppConfig.EXTRA_PICS);
                if (s != null) {
                    selected = (ArrayList<CleanItem>) s;

                    if (!CollectionUtils.isEmpty(selected)) {
                        // chosen must exist before setupPager, because updateSelection adds to it.
                        chosen = new ArrayList<CleanItem>();
                        setupPager(selected);
                    }
                }
            }
        }

    }

    /**
     * Seeds chosen from each item's isSelected flag, then builds the fragments. After a deletion
     * it runs again with the shrunk selected list.
     */
    final void setupPager(List<CleanItem> list) {
        List<PictureFragment> fragments = new ArrayList<PictureFragment>();
        for (CleanItem p : list) {
            updateSelection(p.isSelected(), p);

            PictureFragment fragment = PictureFragment.newInstance(p);
            fragments.add(fragment);
            fragment.setListener(new PictureListSelectionListener(this));
        }
        pagerAdapter = new PicPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startIndex);

        // Recomputes count and totalSize from chosen, replacing the running values left by
        // updateSelection.
        count = chosen.size();
        totalSize = MediaUtils.getTotalSize(chosen);

        updateLabels();
    }

    @Override
    public void onBackPressed() {
        saveAndFinish();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveAndFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        DialogHelper.dismissDialog(dialog);
        super.onDestroy();
    }

    final void saveAndFinish() {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // groupIndex is returned exactly as received. selected reflects any deletions.
        bundle.putInt(AppConfig.EXTRA_CHECKED_COUNT, groupIndex);
        bundle.putSerializable(AppConfig.EXTRA_PICS, selected);
        data.putExtra(AppConfig.EXTRA_BUNDLE, bundle);
        // This result answers request code 7 from launch.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * The contains checks keep count and totalSize from moving twice when the same item is
     * reported twice. The amount added or removed is item.getSize().
     */
    final void updateSelection(boolean checked, CleanItem item) {
        long size = item.getSize();
        if (checked) {
            if (!chosen.contains(item)) {
                chosen.add(item);
                count++;
                totalSize += size;
            }
        } else {
            if (chosen.contains(item)) {
                chosen.remove(item);
                count--;
                totalSize -= size;
            }
        }
        updateLabels();
    }

    /**
     * Clamps at zero before display, so a negative count or size is never shown.
     */
    private void updateLabels() {
        if (count < 0) {
            count = 0;
        }
        if (totalSize < 0) {
            totalSize = 0L;
        }
        countView.setText(String.valueOf(count));
        sizeView.setText(SizeFormatter.format(totalSize));
    }

    public static void launch(Activity activity, String title, int groupIndex, int startIndex, ArrayList<CleanItem> selected) {
        Intent intent = new Intent(activity, PictureListActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString(AppConfig.EXTRA_TITLE, title);
        bundle.putInt(AppConfig.EXTRA_CHECKED_COUNT, groupIndex);
        bundle.putInt(AppConfig.EXTRA_START_INDEX, startIndex);

        bundle.putSerializable(AppConfig.EXTRA_PICS, selected);
        intent.putExtra(AppConfig.EXTRA_BUNDLE, bundle);
        activity.startActivityForResult(intent, 7);

    }

    static void deleteSelected(PictureListActivity activity, List<CleanItem> list) {
        try {
            List<CleanItem> deleted = new CleanDataRepository().deletePhotos(activity, list);
            // An empty or null result counts as a failed deletion. A toast is shown and the pager
            // is left as it was.
            if (CollectionUtils.isEmpty(deleted)) {
                Toast.makeText(activity, activity.deleteFailedText, Toast.LENGTH_LONG).show();
            } else if (deleted.equals(activity.selected)) {
                activity.selected.removeAll(deleted);
                activity.saveAndFinish();
            } else {
                activity.selected.removeAll(deleted);
                // The passed list is pruned as well, so the page bound checks below use only the
                // items that remain.
                list.removeAll(deleted);
                // move to a neighbouring page after deletion
                int currentItem = activity.viewPager.getCurrentItem();
                // Steps back one page when possible. Page 2 gives page 1, and page 0 gives page 1
                // unless a single item remains, in which case it gives page 0.
                if (currentItem > 0) {
                    currentItem--;
                    if (currentItem >= list.size()) {
                        currentItem = 0;
                    }
                } else if (currentItem == 0) {
                    currentItem++;
                    if (currentItem >= list.size()) {
                        currentItem = 0;
                    }
                } else {
                    currentItem = 0;
                }
                activity.startIndex = currentItem;
                // Rebuilds the pager from the remaining items, starting at the page chosen above.
                activity.setupPager(activity.selected);
            }
        } catch (Exception e) {
            // Any failure is only logged, and the activity stays on its current pager.
            e.printStackTrace();
        }
    }

}
