/*
 * Loads the phone's photo albums off the main thread, shows them as a checkable list, and tracks
 * which photo paths the user has picked across albums so they can be encrypted on a worker thread.
 * onCreate shows a loading dialog and schedules a refresh task on a Timer; onAlbumsLoaded then
 * sorts the albums and hands them to showAlbums. Picks made in another screen come back through
 * onActivityResult and are merged into selectedPaths, which also enables or greys out the confirm
 * button. The encrypt run uses a non-cancelable progress dialog from showEncryptDialog and one
 * worker from startEncryptThread. onEncryptFinished prunes the encrypted photos from the list, and
 * finishWithResult returns privatePhotos to the caller.
 */
package com.seltatro.master.clean.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltatro.master.clean.ChooseAdapter;
import com.seltatro.master.clean.CleanItem;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.DialogBuilder;
import com.seltatro.master.clean.DialogHelper;
import com.seltatro.master.clean.DialogHelper;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.PackageFilter;
import com.seltatro.master.clean.PhotoAlbum;
import com.seltatro.master.clean.PrivatePhotoStore;
import com.seltatro.master.clean.PrivatePhotoManager;
import com.seltatro.master.clean.PrivatePhotoUtils;
import com.seltatro.master.clean.ProgressDialogHelper;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.ThreadUtils;
import com.seltatro.master.clean.TimerUtils;
import com.seltatro.master.clean.ViewUtils;
import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The static methods take the activity as a parameter and work on its package-visible fields, so
 * helper objects built around the activity can drive the screen.
 */
public class PPChooiseActivity extends AppCompatBaseActivity {

    TextView stateText, currentText, totalText;
    LinearLayout loadingLayout, dialogLayout;
    ImageView loadingImage, loadedImage;
    Animation loadingAnimation;
    //相册列表
    private ListView listView;
    //相册list
    private ChooseAdapter adapter;
    RelativeLayout cancelLayout, okLayout;
    private ConstraintLayout confirmLayout;
    //已选择的文件路径
    volatile ArrayList<String> selectedPaths;
    private int grayColor, scanningColor;
    PrivatePhotoStore privatePhotoStore;
    /**
     * Encrypted photos collected during a run. Their source paths are used to prune the album
     * list, and the list is returned to the caller under PRIVATE_PHOTOS_KEY.
     */
    ArrayList<PrivatePhotoBean> privatePhotos;
    Handler handler;
    List<PhotoAlbum> albums;
    //加密取消状态
    AtomicBoolean encryptCancelled;
    private String photosLabel, loadingText;
    String successText;
    private String failText;
    /**
     * count is shown as the current progress and totalCount as the size of the run when the dialog
     * opens; successCount is the number shown in the finished text.
     */
    int count, totalCount, successCount, failCount;
    //加载框
    ProgressDialogHelper loadingHelper;
    /**
     * Runs the album refresh task scheduled in onCreate and is cancelled in onDestroy.
     */
    Timer timer;
    private Handler.Callback callback = new PPChooiseHandler(this);
    /**
     * Within this class it is assigned only in startEncryptThread, and only while it is still
     * null.
     */
    Thread workThread;
    Dialog dialog;

    /**
     * Stops the spinner, removes every encrypted photo from the on-screen albums, and switches the
     * dialog to its finished state with an OK button. Example: album A holds x and y, and both
     * were encrypted from source paths x and y; both items are removed, A becomes empty and is
     * dropped from albums.
     */
    static void onEncryptFinished(PPChooiseActivity activity) {
        if (activity.loadingAnimation != null) {
            activity.loadingAnimation.cancel();
        }
        List<PrivatePhotoBean> photos = activity.privatePhotos;
        if (!CollectionUtils.isEmpty(photos)) {
            // 从相册中移除已加密的照片，空相册一并移除
            for (PrivatePhotoBean bean : photos) {
                String sourcePhotoPath = bean.getSourcePhotoPath();
                if (!PackageFilter.isEmpty(sourcePhotoPath)) {
                    List<PhotoAlbum> albumList = activity.albums;
                    // Iterates over a copy because albumList.remove(album) below would otherwise
                    // break this loop with a ConcurrentModificationException.
                    for (PhotoAlbum album : new ArrayList<>(albumList)) {
                        List<CleanItem> items = album.getPhotos();
                        // The copy is iterated for the same reason, since items.remove changes the
                        // live photo list.
                        List<CleanItem> itemsCopy = new ArrayList<>(items);
                        // This test runs before any removal, so an album that was already empty is
                        // skipped and is not dropped here.
                        if (!CollectionUtils.isEmpty(items)) {
                            for (CleanItem item : itemsCopy) {
                                if (sourcePhotoPath.equals(item.getName())) {
                                    items.remove(item);
                                }
                            }
                            if (CollectionUtils.isEmpty(items)) {
                                albumList.remove(album);
                            }
                        }
                    }
                }
            }
            // showAlbums also refreshes the confirm button state.
            activity.showAlbums(activity.albums);
        }
        ViewUtils.hide(activity.loadingImage);
        ViewUtils.hide(activity.loadingLayout);
        ViewUtils.hide(activity.cancelLayout);
        ViewUtils.hide(activity.dialogLayout);
        ViewUtils.show(activity.loadedImage);
        ViewUtils.show(activity.okLayout);
        // The int argument only sets the builder's initial capacity; the text is the count
        // followed by successText, for example 3 followed by the success label.
        StringBuilder builder = new StringBuilder(activity.successCount);
        builder.append(activity.successCount).append(activity.successText);
        String state = builder.toString();
        activity.stateText.setText(state);
    }

    /**
     * Starts the encrypt worker only if none has been created, so repeated confirm taps during a
     * run do not start a second thread.
     */
    static void startEncryptThread(PPChooiseActivity activity, List list) {
        if (activity.workThread == null) {
            activity.workThread = new Thread(new PPChooiseEncryptRunnable(activity, list));
            activity.workThread.start();
        }
    }

    /**
     * Builds the progress dialog, wires its cancel and OK buttons, binds the dialog's views into
     * the activity fields, starts the spinner, and shows current and total counts. If the builder
     * has no view, nothing is shown and the view fields keep their old values.
     */
    static void showEncryptDialog(PPChooiseActivity activity, List<?> list) {
        DialogBuilder builder = PrivatePhotoUtils.createLoadingDialog(activity)
                .setButtonClick(R.id.dialog_pp_recancel, new PPChooiseProgressCancelListener(activity))
                .setButtonClick(R.id.dialog_pp_reok, new PPChooiseProgressOkListener(activity));
        View view = builder.getView();
        if (view != null) {
            activity.loadingImage = view.findViewById(R.id.dialog_pp_ivloading);
            activity.currentText = view.findViewById(R.id.dialog_pp_tvcurrent);
            activity.totalText = view.findViewById(R.id.dialog_pp_tvtotal);
            activity.loadedImage = view.findViewById(R.id.dialog_pp_ivloaded);
            activity.stateText = view.findViewById(R.id.dialog_pp_tvstate);
            activity.cancelLayout = view.findViewById(R.id.dialog_pp_recancel);
            activity.okLayout = view.findViewById(R.id.dialog_pp_reok);
            activity.dialogLayout = view.findViewById(R.id.dialog_pp_lin);
            activity.loadingLayout = view.findViewById(R.id.dialog_pp_linloading);
            activity.loadingAnimation = AnimationUtils.loadAnimation(activity, R.anim.loading);
            activity.loadingImage.startAnimation(activity.loadingAnimation);
            activity.currentText.setText(String.valueOf(activity.count));
            // The total is the number of items handed to this run.
            activity.totalText.setText(String.valueOf(list.size()));
            activity.dialog = builder.build();
            // The dialog cannot be dismissed by back or outside taps, only through its buttons.
            activity.dialog.setCancelable(false);
            activity.dialog.show();
        }
    }

    /**
     * The result bundle is nested under BUNDLE_KEY, so the caller must unwrap BUNDLE_KEY first and
     * then read PRIVATE_PHOTOS_KEY.
     */
    static void finishWithResult(PPChooiseActivity activity) {
        DialogHelper.dismissDialog(activity.dialog);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentKeys.PRIVATE_PHOTOS_KEY, activity.privatePhotos);
        intent.putExtra(IntentKeys.BUNDLE_KEY, bundle);
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Everything the refresh task may touch is created before the task is scheduled. A zero delay
     * runs it at once, but on the Timer's own thread rather than the main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ppchooise);
        Resources res = getResources();
        String title = res.getString(R.string.camera_photos);
        setHeaderTitle(title);
        listView = findViewById(R.id.ppchooise_listview);
        confirmLayout = findViewById(R.id.ppchooise_cons);
        grayColor = res.getColor(R.color.gray_light);
        scanningColor = res.getColor(R.color.scanning_tv);
        selectedPaths = new ArrayList<String>();
        privatePhotoStore = new PrivatePhotoManager(this);
        privatePhotos = new ArrayList<>();
        handler = new Handler(callback);
        encryptCancelled = new AtomicBoolean(false);
        photosLabel = res.getString(R.string.e_photos);
        successText = res.getString(R.string.encrypted_suc);
        failText = res.getString(R.string.encrypted_fail);
        loadingText = res.getString(R.string.loading);
        loadingHelper = new ProgressDialogHelper(this);
        loadingHelper.show(loadingText, 0, null);
        // The loading dialog has no buttons, so it stays up until showAlbums or onAlbumsLoaded
        // dismisses it.
        loadingHelper.hideButtons();
        timer = new Timer();
        PPChooiseRefreshTask task = new PPChooiseRefreshTask(this);
        timer.schedule(task, 0);
        confirmLayout.setOnClickListener(new PPChooiseConfirmClickListener(this));
    }

    /**
     * The adapter and its check listener are created on the first call; later calls swap in the
     * new list and notify the adapter. Each call dismisses the loading dialog.
     */
    private void showAlbums(List<PhotoAlbum> albums) {
        if(adapter==null){
            adapter = new ChooseAdapter(this, albums);
            PPChooiseCheckListener checkListener =
                    new PPChooiseCheckListener(this);
            adapter.setCheckListener(checkListener);
            listView.setAdapter(adapter);
        }else{
            adapter.setAlbums(albums);
            adapter.notifyDataSetChanged();
        }
        if(loadingHelper!=null){
            loadingHelper.dismiss();
        }
        updateConfirmButton();
    }

    final void updateConfirmButton(){
        // update button
        if (CollectionUtils.isEmpty(selectedPaths)) {
            confirmLayout.setClickable(false);
            confirmLayout.setBackgroundColor(grayColor);
        } else {
            confirmLayout.setClickable(true);
            confirmLayout.setBackgroundColor(scanningColor);
        }
    }

    /**
     * Stops the worker and timer first and then clears the handler queue, so no queued message
     * reaches views that are being torn down.
     */
    @Override
    protected void onDestroy() {
        ThreadUtils.stopThread(workThread);
        if(loadingAnimation!=null){
            loadingAnimation.cancel();
        }
        DialogHelper.dismissDialog(dialog);
        TimerUtils.cancel(timer);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                 @Nullable Intent data) {
        // Only request code 10 is handled; any other result is ignored.
        switch (requestCode) {
            case 10: {
                if (data != null) {
                    Bundle bundle = data
                            .getBundleExtra(IntentKeys.BUNDLE_KEY);
                    if (bundle != null) {
                        Serializable srzObject = bundle
                                .getSerializable(IntentKeys.SELECTED_PHOTOS_KEY);
                        if (srzObject != null) {
                            // The returned list is copied before use. The unchecked cast assumes
                            // the extra holds an ArrayList of CleanItem.
                            ArrayList<CleanItem> cleanItems =
                                    new ArrayList<CleanItem>((ArrayList<CleanItem>)
                                            srzObject);
                            // The index refers to the sorted albums list, the same order the
                            // adapter shows.
                            int position = bundle
                                    .getInt(IntentKeys.ALBUM_INDEX_KEY);
                            updateAlbumSelection(position,
                                    cleanItems);
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Merges the selection returned for one album into that album's items and into selectedPaths.
     * Example: the album holds a, b and c and [a] comes back, so a is marked and its path is
     * added, while b and c are cleared and their paths removed. An empty return clears every item.
     * When the returned list equals the album's list, the block below is skipped and the list is
     * not redrawn.
     */
    private void updateAlbumSelection(int index,
                                      List<CleanItem> selectedItems) {
        PhotoAlbum info = albums.get(index);
        // Assumes getPhotos returns an ArrayList; any other List type would throw a
        // ClassCastException here.
        ArrayList<CleanItem> cleanItems =
                (ArrayList<CleanItem>) info.getPhotos();
        if (CollectionUtils.isEmpty(selectedItems)) {// 取消全部已选
            for (CleanItem item : cleanItems) {
                item.setSelected(false);
                String path = item.getName();
                if (selectedPaths.contains(path)) {
                    selectedPaths.remove(path);
                }
            }
        }
        if (!selectedItems.equals(cleanItems)) {
            for (CleanItem cleanItem : selectedItems) {
                String path = cleanItem.getName();
                if (!PackageFilter.isEmpty(path)) {
                    if (!selectedPaths.contains(path)) {
                        selectedPaths.add(path);
                    }
                    for (CleanItem item : cleanItems) {
                        String oPath = item.getName();// 专辑里的文件路径
                        if (path.equals(oPath)) {
                            item.setSelected(true);
                        } else {
                            if (!PackageFilter.isEmpty(oPath)) {
                                boolean exists = false;
                                // Checks whether this album item is also in the returned selection
                                // before clearing it.
                                for (CleanItem item2 : selectedItems) {
                                    String path2 = item2
                                            .getName();
                                    if (oPath.equals(path2)) {
                                        exists = true;
                                        break;
                                    }
                                }
                                if (!exists) {// 取消已选
                                    item.setSelected(false);
                                    if (selectedPaths.contains(oPath)) {
                                        selectedPaths.remove(oPath);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Writes the updated items back and redraws the list, which also re-evaluates the
            // confirm button.
            info.setPhotos(cleanItems);
            albums.set(index, info);
            showAlbums(albums);
        }
    }

    /**
     * For an empty result it only closes the loading dialog, leaving albums unset and no adapter
     * created. Otherwise it sorts the list in place with PhotoAlbum.COMPARATOR before showing it.
     */
    static void onAlbumsLoaded(PPChooiseActivity activity, List<PhotoAlbum> list) {
        if (CollectionUtils.isEmpty(list)) {
            if (activity.loadingHelper != null) {
                activity.loadingHelper.dismiss();
            }
        } else {
            activity.albums = list;
            Collections.sort(activity.albums, PhotoAlbum.COMPARATOR);
            activity.showAlbums(activity.albums);
        }
    }
}
