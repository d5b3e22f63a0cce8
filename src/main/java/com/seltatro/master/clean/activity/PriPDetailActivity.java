/*
 * Shows the private photos handed over by PriPhotoActivity as swipeable pages and lets the user
 * delete or restore the photo on screen. launch starts it for result with the start position in a
 * bundle. onCreate reads that position, copies the static photo list from PriPhotoActivity and
 * builds the pager through showPhotos. The click listeners lead into processCurrentPhoto, which
 * runs the store operation under a progress dialog, drops the handled photo from both lists, picks
 * a neighbouring page and rebuilds the pager. Delayed dialog callbacks are posted on handler and
 * cleared in onDestroy.
 */
package com.seltatro.master.clean.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.PrivatePhotoStore;
import com.seltatro.master.clean.PhotoDetailFragment;
import com.seltatro.master.clean.PrivatePhotoManager;
import com.seltatro.master.clean.ProgressDialogHelper;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.PrivatePhotoPagerAdapter;
import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import java.util.ArrayList;
import java.util.List;

public class PriPDetailActivity extends AppCompatBaseActivity {
    public static final String indexExtraKey = new String(new byte[]{99, 100, 101, 105, 110});
    public static final String fallbackKey = new String(new byte[]{112, 104, 98, 101, 115});
    private LinearLayout deleteLayout, restoreLayout;
    ViewPager photoPager;
    ProgressDialogHelper deleteDialog;
    ProgressDialogHelper restoreDialog;
    /**
     * Page that showPhotos selects after building the adapter; it is set from the launch extra and
     * again after each removal.
     */
    int currentIndex;

    String deletingMessage, deleteDoneMessage, restoringMessage, restoredMessage, deleteFailedMessage, restoreFailedMessage;

    Handler handler;
    private PrivatePhotoPagerAdapter pagerAdapter;
    /**
     * Created in onCreate as a PrivatePhotoManager; a null return from its delete or restore call
     * selects the failure message.
     */
    PrivatePhotoStore privatePhotoStore;

    /**
     * Working copy of PriPhotoActivity.photos, so pages can be removed here while the static list
     * is edited separately.
     */
    ArrayList<PrivatePhotoBean> photoList;

    // action 1 deletes the photo currently shown, any other value restores it
    static void processCurrentPhoto(PriPDetailActivity activity, int action) {
        int currentItem;
        PrivatePhotoBean photoBean;
        // The bounds check keeps a stale pager position from reading past the list; with no photo
        // to act on, the method does nothing.
        if (!CollectionUtils.isEmpty(activity.photoList)
                && (currentItem = activity.photoPager.getCurrentItem()) < activity.photoList.size()) {
            photoBean = activity.photoList.get(currentItem);
        } else {
            photoBean = null;
        }
        if (photoBean != null) {
            PrivatePhotoBean handledBean;
            if (action == 1) {
                dismissDialog(activity.deleteDialog);
                // A fresh dialog is made each time, and the previous one is dismissed first so two
                // never stack when taps come fast.
                activity.deleteDialog = new ProgressDialogHelper(activity);
                activity.deleteDialog.init(activity.deletingMessage, 0, null);
                activity.deleteDialog.show();
                // The store call runs synchronously on this thread, so the dialog text switches to
                // the result right after it and the posted runnable runs 300 ms later.
                handledBean = activity.privatePhotoStore.deleteHiddenPhoto(photoBean);
                String message = activity.deleteDoneMessage;
                if (handledBean == null) {
                    message = activity.deleteFailedMessage;
                }
                if (activity.deleteDialog != null) {
                    activity.deleteDialog.setText(message);
                    activity.handler.postDelayed(new PriPDetailDismissDeleteRunnable(activity), 300L);
                }
            } else {
                dismissDialog(activity.restoreDialog);
                activity.restoreDialog = new ProgressDialogHelper(activity);
                activity.restoreDialog.init(activity.restoringMessage, 0, null);
                activity.restoreDialog.show();
                handledBean = activity.privatePhotoStore.restoreHiddenPhoto(photoBean);
                String message = AppConfig.messagePrefix + activity.restoredMessage;
                if (handledBean == null) {
                    message = activity.restoreFailedMessage;
                }
                if (activity.restoreDialog != null) {
                    activity.restoreDialog.setText(message);
                    activity.handler.postDelayed(new PriPDetailDismissRestoreRunnable(activity), 300L);
                }
            }
            // Only a handled bean still present in the list changes the pages, so a failed or
            // repeated action leaves the pager as it was.
            if (handledBean != null && activity.photoList.contains(handledBean)) {
                activity.photoList.remove(handledBean);
                // The vault's grid list drops it too; the grid redraws on return (request 8).
                PriPhotoActivity.photos.remove(handledBean);
                // finish() only schedules closing; the code below still runs, and showPhotos does
                // nothing for the empty list.
                if (activity.photoList.isEmpty()) {
                    activity.finish();
                }
                // Read before the adapter is rebuilt, so it is still the page the removed photo
                // was on.
                int index = activity.photoPager.getCurrentItem();
                List<PrivatePhotoBean> list = activity.photoList;
                // Picks the page to show after removal from the current page: 3 with 5 left gives 2, 0
                // with 2 left gives 1, and 0 with 1 left gives 0.
                if (index > 0) {
                    index--;
                    if (index >= list.size()) {
                        index = 0;
                    }
                } else if (index == 0) {
                    index++;
                    if (index >= list.size()) {
                        index = 0;
                    }
                } else {
                    index = 0;
                }
                activity.currentIndex = index;
                activity.showPhotos(activity.photoList);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pri_ps);
        Resources resources = getResources();
        setHeaderTitle(resources.getString(R.string.private_photo));
        deleteLayout = findViewById(R.id.priphoto_detail_lindel);
        restoreLayout = findViewById(R.id.priphoto_detail_linres);
        photoPager = findViewById(R.id.priphoto_detail_viewpager);
        privatePhotoStore = new PrivatePhotoManager(this);

        deletingMessage = resources.getString(R.string.deleting);
        deleteDoneMessage = resources.getString(R.string.delete_done);
        restoringMessage = resources.getString(R.string.restoring);
        restoredMessage = resources.getString(R.string.restored);
        deleteFailedMessage = resources.getString(R.string.delete_failed);
        restoreFailedMessage = resources.getString(R.string.restore_failed);

        // Created in onCreate, so it posts to the main thread's looper, where the dialogs live.
        handler = new Handler();

        final Intent intent = getIntent();
        if (intent != null) {
            final Bundle bundle = intent.getBundleExtra(AppConfig.bundleExtraKey);
            if (bundle != null) {
                // Position passed by launch, used by showPhotos to open on the tapped photo.
                currentIndex = bundle.getInt(indexExtraKey);
                // An empty shared list leaves nothing to page through, so the screen closes at
                // once.
                if (CollectionUtils.isEmpty(PriPhotoActivity.photos)) {
                    finish();
                } else {
                    //复制原始数据
                    photoList = new ArrayList<>(PriPhotoActivity.photos);
                    showPhotos(photoList);
                }
            }
        }


        // Listeners are attached whatever the intent held; processCurrentPhoto does its own check
        // for a photo to act on.
        deleteLayout.setOnClickListener(new PriPDetailDeleteClickListener(PriPDetailActivity.this));
        restoreLayout.setOnClickListener(new PriPDetailRestoreClickListener(PriPDetailActivity.this));

    }

    private void showPhotos(ArrayList<PrivatePhotoBean> photoBeans) {
        if (!CollectionUtils.isEmpty(photoBeans)) {
            // Builds one fragment per bean, skipping any the list already holds as equal, then
            // replaces the whole adapter, so the selection has to be reapplied from currentIndex.
            List<PhotoDetailFragment> detailFragmentList = new ArrayList<>();
            PhotoDetailFragment detailFragment;
            for (PrivatePhotoBean photoBean : photoBeans) {
                detailFragment = PhotoDetailFragment.newInstance(photoBean);
                if (!detailFragmentList.contains(detailFragment)) {
                    detailFragmentList.add(detailFragment);
                }
            }
            pagerAdapter = new PrivatePhotoPagerAdapter(getSupportFragmentManager(), detailFragmentList);
            photoPager.setAdapter(pagerAdapter);
            photoPager.setCurrentItem(currentIndex);
        }
    }


    @Override
    protected void onDestroy() {
        dismissDialog(deleteDialog);
        dismissDialog(restoreDialog);
        if (handler != null) {
            // Drops the delayed runnables so none of them runs against a destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }


    /**
     * Accepts null so it can be called before a dialog of that kind has ever been created.
     */
    private static void dismissDialog(ProgressDialogHelper progressDialog) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public static void launch(Activity activity, int position) {
        Intent intent = new Intent(activity, PriPDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(indexExtraKey, position);
        intent.putExtra(AppConfig.bundleExtraKey, bundle);
        // Request code 8 is the one the removal step relies on for the grid to redraw on return.
        activity.startActivityForResult(intent, 8);

    }
}
