/*
 * Shows the private photo set in a grid and runs delete or restore over a chosen list on a worker
 * thread behind a progress dialog. onCreate binds views and reads strings and dimensions, then
 * starts a load task and a one-shot timer task, and attaches click listeners that call back into
 * the static helpers, which take the activity as their first argument. Checked photos live in
 * selectedPhotos and the shown photos in gridPhotos, while each photo the worker reports is
 * collected once in pendingList and counted in processedCount. onDeleteFinished and
 * removePendingPhotos take pendingList out of both lists and redraw, and onDestroy sets both
 * cancel flags and tears down the threads, dialogs, timer, handler messages and load task.
 */
package com.seltatro.master.clean.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seltatro.master.clean.DialogHelper;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.ViewUtils;
import com.seltatro.master.clean.photo.model.PrivatePhotoBean;
import com.seltatro.master.clean.PrivatePhotoManager;
import com.seltatro.master.clean.PhotoDao;
import com.seltatro.master.clean.PrivatePhotoStore;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.PhotoGridAdapter;
import com.seltatro.master.clean.ThreadUtils;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.TimerUtils;
import com.seltatro.master.clean.PhotoCleaner;
import com.seltatro.master.clean.DialogBuilder;
import com.seltatro.master.clean.ProgressDialogHelper;
import com.seltatro.master.clean.StatsEventFactory;
import com.seltatro.master.clean.PrivatePhotoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 私密套图主界面
 *
 */
@SuppressWarnings("unchecked")
public class PriPhotoActivity extends AppCompatActivity implements AbsListView.OnScrollListener {

    /**
     * Static, so it is shared by every instance; after a merge in onActivityResult it is the same
     * object as gridPhotos, so a change made through either name shows in both.
     */
    public static volatile ArrayList<PrivatePhotoBean> photos = new ArrayList<>();
    ImageView loadingIcon, loadedIcon;
    TextView stateView;
    private GridView gridView;
    private PhotoGridAdapter photoGridAdapter;
    private TextView photoCountView;
    private TextView labelView;
    TextView totalCountView, currentCountView;
    Dialog dialog;
    private ImageView deleteIcon, restoreIcon;
    RelativeLayout cancelLayout, okLayout;
    Thread restoreThread, deleteThread;
    LinearLayout dialogLayout, loadingLayout;
    Animation animation;
    private LinearLayout backLayout;
    Dialog confirmDialog;
    ProgressDialogHelper loadingHelper;
    PhotoCleaner photoHelper;
    // 无数据
    private ConstraintLayout noDataLayout;
    private FloatingActionButton floatingButton;
    private Toolbar toolbar;
    /**
     * Wraps this activity; onCreate passes it to the Handler, so messages sent to handler are
     * handled by PriPhotoHandler.
     */
    private Handler.Callback handlerCallback = new PriPhotoHandler(this);
    Handler handler;
    PhotoDao photoDao;
    /**
     * Photos the user has checked; updateSelection keeps it free of duplicates, and the finish
     * helpers remove processed photos from it.
     */
    List<PrivatePhotoBean> selectedPhotos;
    PrivatePhotoStore privatePhotoStore;
    String deleteLabel, restoreLabel, deleteHintPrefix, deleteHintSuffix, restoreHintPrefix, deleteWarn, restoreDesc;
    String deletingText, restoringText, deleteDoneText, restoreDoneText;
    /**
     * The list the grid shows; showPhotos sorts it in place, so its order changes each time it is
     * shown.
     */
    ArrayList<PrivatePhotoBean> gridPhotos;
    String photoCountUnit, loadingHint, loadedHint;
    private String collapsingTitle;
    private CollapsingToolbarLayout collapsingToolbar;
    private PriPhotoLoadTask loadTask;
    private int marginStart, margin60, marginBottom;
    private Timer timer;
    /**
     * Photos reported done by the running worker, each added at most once; it is replaced by a
     * fresh list after its photos are removed from the grid.
     */
    List<PrivatePhotoBean> pendingList = new ArrayList<>();
    /**
     * Set to true in onDestroy and back to false by onDeleteFinished; restoreCancelled follows the
     * same pattern with onRestoreFinished.
     */
    AtomicBoolean deleteCancelled = new AtomicBoolean(false);
    AtomicBoolean restoreCancelled = new AtomicBoolean(false);
    /**
     * Counts photos reported in the current run; showProgressDialog and both finish helpers reset
     * it to 0.
     */
    volatile int processedCount;
    /** End value of the load progress. */
    int progressValue = 100;

    /**
     * Always returns null; clearing deleteThread lets startDeleteThread start a new worker later.
     */
    static Thread clearDeleteThread(PriPhotoActivity activity) {
        activity.deleteThread = null;
        return null;
    }

    /**
     * Dismisses the progress dialog, removes the processed photos from both selection and grid
     * lists, then redraws the grid.
     */
    static void removePendingPhotos(PriPhotoActivity activity) {
        DialogHelper.dismissDialog(activity.dialog);
        activity.selectedPhotos.removeAll(activity.pendingList);
        activity.gridPhotos.removeAll(activity.pendingList);
        // Replaced, not cleared, so any other holder of the old list keeps its contents.
        activity.pendingList = new ArrayList<>();
        activity.showPhotos(activity.gridPhotos);
    }

    /**
     * Switches the open progress dialog to its done state instead of closing it. Example: three
     * photos reported gives "3" followed by the photo unit and the restore-done text.
     */
    static void onRestoreFinished(PriPhotoActivity activity) {
        activity.restoreCancelled.set(false);
        ThreadUtils.stopThread(activity.restoreThread);
        clearRestoreThread(activity);
        activity.processedCount = 0;
        // pendingList is not reset here; removePendingPhotos later uses it to take these photos
        // out of the lists.
        int size = activity.pendingList.size();
        StringBuilder builder = new StringBuilder(String.valueOf(size));
        builder.append(activity.photoCountUnit).append(activity.restoreDoneText);
        String message = builder.toString();
        // animation stays null until showProgressDialog has bound a dialog view.
        if (activity.animation != null) {
            activity.animation.cancel();
        }
        // Hides the spinner, progress rows and cancel button, and shows the done icon and OK
        // button in their place.
        ViewUtils.hide(activity.loadingIcon);
        ViewUtils.hide(activity.loadingLayout);
        ViewUtils.hide(activity.cancelLayout);
        ViewUtils.hide(activity.dialogLayout);
        ViewUtils.show(activity.loadedIcon);
        ViewUtils.show(activity.okLayout);
        activity.stateView.setText(message);
    }

    static void startRestoreThread(PriPhotoActivity activity, List<PrivatePhotoBean> photoList) {
        // Only one restore worker runs at a time; a call while one is running is ignored along
        // with its photoList.
        if (activity.restoreThread == null) {
            activity.restoreThread = new Thread(new PriPhotoRestoreRunnable(activity, photoList));
            activity.restoreThread.start();
        }
    }

    /**
     * Unlike onRestoreFinished, this closes the dialog and reports the result in a long Toast.
     */
    static void onDeleteFinished(PriPhotoActivity activity) {
        activity.deleteCancelled.set(false);
        ThreadUtils.stopThread(activity.deleteThread);
        clearDeleteThread(activity);
        activity.processedCount = 0;
        if (activity.animation != null) {
            activity.animation.cancel();
        }
        DialogHelper.dismissDialog(activity.dialog);
        activity.selectedPhotos.removeAll(activity.pendingList);
        activity.gridPhotos.removeAll(activity.pendingList);
        activity.showPhotos(activity.gridPhotos);
        // The size must be read before the next line replaces pendingList, or the Toast would
        // always report 0.
        int size = activity.pendingList.size();
        activity.pendingList = new ArrayList<>();
        StringBuilder builder = new StringBuilder(String.valueOf(size));
        builder.append(activity.photoCountUnit).append(activity.deleteDoneText);
        Toast.makeText(activity, builder.toString(), Toast.LENGTH_LONG).show();
    }

    /**
     * Always returns null; clearing restoreThread lets startRestoreThread start a new worker
     * later.
     */
    static Thread clearRestoreThread(PriPhotoActivity activity) {
        activity.restoreThread = null;
        return null;
    }

    /**
     * Updates a view, so it must run on the UI thread. The count rises even for a null or repeated
     * bean, while pendingList gets only new non-null ones; for example, the same bean reported
     * twice gives a count of 2 and one list entry.
     */
    static void onPhotoProcessed(PriPhotoActivity activity, PrivatePhotoBean bean) {
        activity.processedCount++;
        activity.currentCountView.setText(String.valueOf(activity.processedCount));
        if (bean != null && !activity.pendingList.contains(bean)) {
            activity.pendingList.add(bean);
        }
    }

    /**
     * mode is handed to the confirm listener so the same dialog serves delete and restore; it is
     * not cancelable, so only its two buttons close it.
     */
    static void showConfirmDialog(PriPhotoActivity activity, String message, String confirmText, int mode) {
        DialogBuilder builder = DialogHelper.createLayoutDialog(activity);
        builder.setMessage(message).setButtonText(R.id.dialog_confirm, confirmText).setButtonClick(R.id.dialog_confirm, new PriPhotoDialogConfirmListener(activity, mode))
                .setButtonClick(R.id.dialog_cancel, new PriPhotoDialogCancelListener(activity));
        activity.confirmDialog = builder.build();
        activity.confirmDialog.setCancelable(false);
        activity.confirmDialog.show();
    }

    static void startDeleteThread(PriPhotoActivity activity, List<PrivatePhotoBean> photoList) {
        // Only one delete worker runs at a time; a call while one is running is ignored along with
        // its photoList.
        if (activity.deleteThread == null) {
            activity.deleteThread = new Thread(new DeletePhotosTask(activity, photoList));
            activity.deleteThread.start();
        }
    }

    /**
     * Views are bound and the dialog shown only when the builder has a content view. Otherwise the
     * view fields keep their earlier values and no dialog appears. processedCount restarts at 0
     * while the label starts at current, so the two agree only when current is 0.
     */
    static void showProgressDialog(PriPhotoActivity activity, List<PrivatePhotoBean> photoList, int mode, int current) {
        String text = activity.deletingText;
        // mode 2 is restoring, anything else deleting
        String stateText = mode == 2 ? activity.restoringText : text;
        activity.processedCount = 0;
        // Both buttons get the same mode, so the cancel and OK listeners know which operation they
        // belong to.
        DialogBuilder builder = PrivatePhotoUtils.createLoadingDialog(activity)
                .setButtonClick(R.id.dialog_pp_recancel, new PriPhotoProgressCancelListener(activity, mode))
                .setButtonClick(R.id.dialog_pp_reok, new PriPhotoProgressOkListener(activity, mode));
        View view = builder.getView();
        if (view != null) {
            activity.loadingIcon = view.findViewById(R.id.dialog_pp_ivloading);
            activity.currentCountView = view.findViewById(R.id.dialog_pp_tvcurrent);
            activity.totalCountView = view.findViewById(R.id.dialog_pp_tvtotal);
            activity.loadedIcon = view.findViewById(R.id.dialog_pp_ivloaded);
            activity.stateView = view.findViewById(R.id.dialog_pp_tvstate);
            activity.cancelLayout = view.findViewById(R.id.dialog_pp_recancel);
            activity.okLayout = view.findViewById(R.id.dialog_pp_reok);
            activity.stateView.setText(stateText);
            activity.dialogLayout = view.findViewById(R.id.dialog_pp_lin);
            activity.loadingLayout = view.findViewById(R.id.dialog_pp_linloading);
            // A new animation is loaded on every call; the finish helpers cancel the current one.
            activity.animation = AnimationUtils.loadAnimation(activity, R.anim.loading);
            activity.loadingIcon.startAnimation(activity.animation);
            activity.currentCountView.setText(String.valueOf(current));
            activity.totalCountView.setText(String.valueOf(photoList.size()));
            activity.dialog = builder.build();
            activity.dialog.setCancelable(false);
            activity.dialog.show();
        }
    }

    /**
     * 展示图片
     *
     * @param photoList 要展示的元素
     */
    final void showPhotos(ArrayList<PrivatePhotoBean> photoList) {
        // An empty list shows a count of 0 and the no-data layout instead of the grid, and leaves
        // the adapter untouched.
        if (CollectionUtils.isEmpty(photoList)) {
            photoCountView.setText(String.valueOf(0));
            ViewUtils.show(noDataLayout);
            ViewUtils.hide(gridView);
            return;
        }
        // Sorts the caller's list in place, so gridPhotos itself is reordered.
        Collections.sort(photoList, PrivatePhotoBean.sDescOrder2);
        photoCountView.setText(String.valueOf(photoList.size()));
        ViewUtils.hide(noDataLayout);
        ViewUtils.show(gridView);
        // The first non-empty call creates the adapter and its check listener; later calls swap
        // the data and scroll back to the top.
        if (photoGridAdapter == null) {
            photoGridAdapter = new PhotoGridAdapter(this, photoList);
            photoGridAdapter.setCallback(new PriPhotoCheckListener(this));
            gridView.setAdapter(photoGridAdapter);
        } else {
            photoGridAdapter.setData(photoList);
            photoGridAdapter.notifyDataSetChanged();
            gridView.setSelection(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pri_p);
        Resources resources = getResources();
        labelView = findViewById(R.id.priphoto_tvlabel);
        backLayout = findViewById(R.id.priphoto_linback);
        photoCountView = findViewById(R.id.priphoto_tvphotos);
        deleteIcon = findViewById(R.id.priphoto_ivdelete);
        restoreIcon = findViewById(R.id.priphoto_ivrestore);
        gridView = findViewById(R.id.priphoto_gridview);
        noDataLayout = findViewById(R.id.priphoto_consnodata);
        floatingButton = findViewById(R.id.priphoto_floating);
        labelView.setText(resources.getString(R.string.private_photo));
        collapsingToolbar = findViewById(R.id.priphoto_collapsingToolbarLayout);
        toolbar = findViewById(R.id.priphoto_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Created on the UI thread, so its callback runs there.
        handler = new Handler(handlerCallback);
        photoDao = new PhotoDao(this);
        selectedPhotos = new ArrayList<>();
        privatePhotoStore = new PrivatePhotoManager(this);
        deleteLabel = resources.getString(R.string.delete);
        restoreLabel = resources.getString(R.string.pp_restore);
        deleteHintPrefix = resources.getString(R.string.pp_del_hint_prefix);
        deleteHintSuffix = resources.getString(R.string.pp_del_hint_suffix);
        restoreHintPrefix = resources.getString(R.string.pp_restore_hint_prefix);
        deleteWarn = resources.getString(R.string.pp_del_warn);
        restoreDesc = resources.getString(R.string.pp_restore_desc);
        deletingText = resources.getString(R.string.deleting);
        restoringText = resources.getString(R.string.restoring);
        deleteDoneText = resources.getString(R.string.pp_del_done);
        restoreDoneText = resources.getString(R.string.pp_restore_done);
        photoCountUnit = resources.getString(R.string.e_photos);
        loadingHint = resources.getString(R.string.loading_pri_photo);
        loadedHint = resources.getString(R.string.loaded_pri_photo);
        collapsingTitle = resources.getString(R.string.my_private_photo);
        loadingHelper = new ProgressDialogHelper(this);
        photoHelper = new PhotoCleaner(this);
        // getDimension returns pixels as a float; the casts truncate them for the toolbar margin
        // setters.
        marginStart = (int) resources.getDimension(R.dimen.dp36);
        margin60 = (int) resources.getDimension(R.dimen.dp60);
        marginBottom = (int) resources.getDimension(R.dimen.dp66);
        // 设置展开标题的样式
        collapsingToolbar.setTitle(collapsingTitle);
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.prip_tool_bar_title);
        collapsingToolbar.setExpandedTitleGravity(Gravity.LEFT | Gravity.BOTTOM);
        collapsingToolbar.setExpandedTitleMarginStart(marginStart);
        collapsingToolbar.setExpandedTitleMarginBottom(marginBottom);
        loadTask = new PriPhotoLoadTask(this, (byte) 0);
        loadTask.execute();
        backLayout.setOnClickListener(new PriPhotoCloseClickListener(this));
        floatingButton.setOnClickListener(new PriPhotoChooseClickListener(this));
        deleteIcon.setOnClickListener(new PriPhotoDeleteClickListener(this));
        restoreIcon.setOnClickListener(new PriPhotoRestoreClickListener(this));
        // The task is scheduled once with no delay and runs on the Timer's own background thread,
        // not the UI thread.
        timer = new Timer();
        timer.schedule(new PriPhotoCreateFoldersTask(this), 0);
        StatsEventFactory
                .createEvent(this)
                .setKey(IntentKeys.PHOTO_SHOW_EVENT)
                .track();
    }

    @Override
    protected void onDestroy() {
        // Each cancel flag is set before its thread is stopped, and all posted handler messages
        // are removed, before the view is released.
        deleteCancelled.set(true);
        ThreadUtils.stopThread(deleteThread);
        restoreCancelled.set(true);
        ThreadUtils.stopThread(restoreThread);
        DialogHelper.dismissDialog(dialog);
        DialogHelper.dismissDialog(confirmDialog);
        TimerUtils.cancel(timer);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The home item is the up arrow enabled in onCreate; it closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // resultCode is not checked; only the request code and the presence of the returned list
        // decide what happens.
        switch (requestCode) {
            case 9: {
                if (data == null) {
                    break;
                }
                Bundle bundle = data.getBundleExtra(IntentKeys.BUNDLE_EXTRA);
                if (bundle == null) {
                    break;
                }
                Serializable serializable = bundle.getSerializable(IntentKeys.LIST_EXTRA);
                if (serializable == null) {
                    break;
                }
                // The returned list is copied before merging, so the merge does not work on the
                // deserialized object itself.
                ArrayList<PrivatePhotoBean> source = new ArrayList<>((ArrayList<PrivatePhotoBean>) serializable);
                // The merge results replace both gridPhotos and the shared photos list, each
                // merged with the same source.
                gridPhotos = (ArrayList<PrivatePhotoBean>) PrivatePhotoUtils
                        .mergePhotoLists(gridPhotos, source);
                showPhotos(gridPhotos);
                // The detail pager indexes photos by grid position, so it is the grid's own list.
                photos = gridPhotos;
                break;
            }
            case 8: {
                // The detail pager removes what it deleted or restored from photos, the grid's list.
                showPhotos(gridPhotos);
                break;
            }
            default:
                // do nothing
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The adapter is told whenever scrolling stops or starts.
        if (scrollState == SCROLL_STATE_IDLE) {
            // Tells the adapter whether scrolling has stopped, as any state other than idle counts
            // as scrolling.
            photoGridAdapter.setScrollIdle(true);
        } else {
            photoGridAdapter.setScrollIdle(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // do nothing
    }

    /**
     * Adds on check only if absent and removes on uncheck only if present, using equals, so
     * repeated callbacks leave one entry or none.
     */
    static void updateSelection(PriPhotoActivity activity, boolean checked, PrivatePhotoBean bean) {
        if (checked) {
            if (!activity.selectedPhotos.contains(bean)) {
                activity.selectedPhotos.add(bean);
            }
        } else if (activity.selectedPhotos.contains(bean)) {
            activity.selectedPhotos.remove(bean);
        }
    }
}
