/*
 * Shows a swipeable pager of picture pages, one per CleanItem passed in, and hands the set of
 * selected items back to the caller. onCreate reads a start page, a caller position and the item
 * list from the launch bundle. initPages then builds one PictureFragment per item, seeds
 * selectedItems from each item's current flag, and attaches a check listener that holds this
 * activity. updateSelection is the only place selectedItems changes. The back key, onBackPressed
 * and onDestroy all run setResultData, so the caller receives RESULT_OK with the position echoed
 * back and the selected list.
 */
package com.seltatro.master.clean.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.CleanItem;
import com.seltatro.master.clean.PicPagerAdapter;
import com.seltatro.master.clean.PictureFragment;
import com.seltatro.master.clean.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PPShowActivity extends FragmentActivity {

    private ViewPager viewPager;

    private ImageView backImage;

    private TextView titleView;

    private PicPagerAdapter adapter;

    /**
     * Items currently marked selected, kept free of duplicates; this same list object goes into
     * the result bundle.
     */
    private ArrayList<CleanItem> selectedItems;

    /**
     * Private copy of the list received in the launch bundle.
     */
    private ArrayList<CleanItem> items;

    //开始加载viewPager的数据索引
    private int startIndex;

    /**
     * Taken from the caller under POSITION and never changed here; it is only echoed back in the
     * result.
     */
    private int position;

    private ArrayList<String> names;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ppshow);

        backImage = findViewById(R.id.ppshow_ivback);

        titleView = findViewById(R.id.ppshow_tvlable);

        viewPager = findViewById(R.id.ppshow_viewpager);

        Resources res = getResources();

        titleView.setText(res.getString(R.string.my_photo));

        names = new ArrayList<String>();

        selectedItems = new ArrayList<CleanItem>();

        Intent intent = getIntent();

        if (intent != null) {
            Bundle bundle = intent.getBundleExtra(AppConfig.BUNDLE);
            if (bundle != null) {
                startIndex = bundle.getInt(AppConfig.START_INDEX, 0);
                // With no default given, a missing POSITION key reads as 0.
                position = bundle.getInt(AppConfig.POSITION);
                Serializable serializable = bundle.getSerializable(AppConfig.ITEMS);
                if (serializable != null) {
                    ArrayList<CleanItem> tmps = (ArrayList<CleanItem>) serializable;
                    // Copies the deserialized list so later changes touch only this activity's own
                    // list.
                    items = new ArrayList<CleanItem>(tmps);
                    // Pages are built only when an item list arrived; without one the pager gets
                    // no adapter and selectedItems stays empty.
                    initPages(items);
                }
            }
        }

        backImage.setOnClickListener(new PPShowClickListener(this));

    }

    private void initPages(List<CleanItem> items) {
        List<PictureFragment> lists = new ArrayList<PictureFragment>();
        for (CleanItem item : items) {
            boolean selected = item.isSelected();
            // Seeds the selection from the incoming flags, e.g. items A (selected), B, C
            // (selected) give selectedItems [A, C] before the user touches anything.
            updateSelection(selected, item);
            PictureFragment fragment = PictureFragment.newInstance(item);
            lists.add(fragment);
            fragment.setListener(new PPShowCheckListener(this));
        }
        adapter = new PicPagerAdapter(getSupportFragmentManager(), lists);
        viewPager.setAdapter(adapter);
        // Jumps to the requested page; a missing START_INDEX defaults to 0, the first page.
        viewPager.setCurrentItem(startIndex);
    }

    final void updateSelection(boolean selected, CleanItem item) {
        if (selected) {
            // The contains checks rely on CleanItem equality: adding an already present item
            // leaves the list unchanged, and removing an absent one is skipped.
            if (!selectedItems.contains(item)) {
                selectedItems.add(item);
            }
        } else {
            if (selectedItems.contains(item)) {
                selectedItems.remove(item);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed here: the result is set and the activity finishes, and
            // returning true keeps the default back handling from also running.
            closeWithResult();
            isBack = true;
        } else {
            isBack = super.onKeyDown(keyCode, event);
        }
        return isBack;
    }

    @Override
    public void onBackPressed() {
        // The result is set before super, which finishes the activity, so the caller receives it.
        closeWithResult();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {

        // Writes the same result again on teardown, repeating what the exit paths have already
        // set.
        setResultData();

        super.onDestroy();

    }

    final void closeWithResult() {
        setResultData();
        finish();
    }

    private void setResultData() {
        Intent data = new Intent();

        Bundle bundle = new Bundle();

        bundle.putInt(AppConfig.POSITION, position);
        // Puts the live selectedItems list into the bundle rather than a copy.
        bundle.putSerializable(AppConfig.SELECTED_ITEMS, selectedItems);

        data.putExtra(AppConfig.BUNDLE, bundle);
        setResult(RESULT_OK, data);
    }


    /**
     * Packs the same keys that onCreate reads, with from stored under POSITION, and launches for
     * result with request code 10.
     */
    public static void start(Activity activity, int from, int startIndex, ArrayList<CleanItem> items) {
        Intent intent = new Intent(activity, PPShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(AppConfig.POSITION, from);
        bundle.putInt(AppConfig.START_INDEX, startIndex);
        bundle.putSerializable(AppConfig.ITEMS, items);
        intent.putExtra(AppConfig.BUNDLE, bundle);
        activity.startActivityForResult(intent, 10);
    }

}
