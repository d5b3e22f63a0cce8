/*
 * Shows the photos of one source, chosen by the launching intent's mode (1 or 2), as albums
 * grouped by formatted date, tracks which photos the user ticks, and deletes the ticked ones after
 * a confirm dialog. onCreate schedules one PicturesLoadTask on a Timer, so loading runs off the
 * main thread while the progress bar shows. buildGroups turns a loaded item list into PhotoAlbum
 * objects in groups and passes them to refreshGroups, which creates the adapter once and later
 * only swaps its items and recomputes the selected size. The static helpers take the activity as
 * an argument and work on its package-visible fields: selectedList, totalSize and groups are
 * shared between them. On leaving, finishWithResult returns the mode as the result code, with the
 * remaining item count.
 */
package com.seltatro.master.clean.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.seltatro.master.clean.CleanDataRepository;
import com.seltatro.master.clean.CleanItem;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.DateFormats;
import com.seltatro.master.clean.DialogBuilder;
import com.seltatro.master.clean.DialogHelper;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.ItemCounter;
import com.seltatro.master.clean.MediaUtils;
import com.seltatro.master.clean.PhotoAlbum;
import com.seltatro.master.clean.PhotoGroupAdapter;
import com.seltatro.master.clean.PhotoLoader;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SizeFormatter;
import com.seltatro.master.clean.TimerUtils;
import com.seltatro.master.clean.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class PicturesShowNew2Activity extends AppCompatBaseActivity {
    private ListView listView;
    private ConstraintLayout deleteLayout;
    String picturesText;
    String deleteText;
    String confirmDeleteText;
    String noCheckedText;
    /**
     * Created at most once, in onCreate, and cancelled in onDestroy together with the handler's
     * queued messages.
     */
    Timer timer;
    Dialog dialog;
    ProgressBar progressBar;
    private String screenshotsText;
    private String myPhotoText;
    private int mode;
    TextView deleteSizeView;
    private PhotoGroupAdapter adapter;
    String deleteFailedText;
    /**
     * Byte total of selectedList. updateSelection keeps it in step one item at a time, and
     * refreshGroups recomputes it from scratch.
     */
    long totalSize;
    /**
     * Null until buildGroups runs. onActivityResult and deleteSelected edit it in place and then
     * re-render it.
     */
    List<PhotoAlbum> groups;
    Handler handler;
    private String title;
    PhotoLoader photoLoader;
    /**
     * Only created when the mode is nonzero, so the helpers below expect onCreate to have passed
     * that branch.
     */
    List<CleanItem> selectedList;

    /**
     * The message is confirmDeleteText, then the count, then picturesText. For 3 items that is the
     * confirm text, then "3", then the pictures label. The dialog cannot be cancelled, so only its
     * two buttons close it. It is kept in the field so onDestroy can dismiss it.
     */
    static void showDeleteDialog(PicturesShowNew2Activity activity, List list) {
        String deleteLabel = activity.deleteText;
        StringBuilder builder = new StringBuilder(activity.confirmDeleteText);
        builder.append(list.size()).append(activity.picturesText);
        String message = builder.toString();
        DialogBuilder dialogBuilder = DialogHelper.createLayoutDialog(activity);
        dialogBuilder.setMessage(message).setButtonText(R.id.dialog_confirm, deleteLabel).setButtonClick(R.id.dialog_confirm, new PicturesShowNew2ConfirmDeleteListener(activity, list))
                .setButtonClick(R.id.dialog_cancel, new PicturesShowNew2CancelDeleteListener(activity));
        activity.dialog = dialogBuilder.build();
        activity.dialog.setCancelable(false);
        activity.dialog.show();
    }

    /**
     * The contains checks make a repeated check or uncheck of the same item a no-op. Example:
     * checking a 2 MB item and then a 3 MB item gives 5 MB. Unchecking the 2 MB item gives 3 MB,
     * and unchecking it again changes nothing.
     */
    static void updateSelection(PicturesShowNew2Activity activity, boolean checked, CleanItem item) {
        long size = item.getSize();
        if (checked) {
            if (!activity.selectedList.contains(item)) {
                activity.selectedList.add(item);
                activity.totalSize = size + activity.totalSize;
            }
        } else if (activity.selectedList.contains(item)) {
            activity.selectedList.remove(item);
            activity.totalSize -= size;
        }
        // Clamps the total so the size label never shows a negative value.
        if (activity.totalSize < 0L) {
            activity.totalSize = 0L;
        }
        activity.deleteSizeView.setText(SizeFormatter.format(activity.totalSize));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_show_new2);
        deleteSizeView = findViewById(R.id.pic_show_new2_tvdelsize);
        deleteLayout = findViewById(R.id.pic_show_new2_consdel);
        listView = findViewById(R.id.pic_show_new2_listview);
        progressBar = findViewById(R.id.pci_show_new2_progerssbar);
        Resources resources = getResources();
        noCheckedText = resources.getString(R.string.no_checked_pic);
        screenshotsText = resources.getString(R.string.screen_shots);
        myPhotoText = resources.getString(R.string.my_photo);
        title = resources.getString(R.string.photo_manager);
        confirmDeleteText = resources.getString(R.string.make_sure_del);
        deleteText = resources.getString(R.string.delete);
        picturesText = resources.getString(R.string.pictures);
        deleteFailedText = resources.getString(R.string.delete_failed);
        PicturesShowNew2Handler handlerCallback = new PicturesShowNew2Handler(this);
        handler = new Handler(handlerCallback);
        //返回键监听
        setHeaderBackListener(new PicturesShowNew2BackListener(this));
        deleteLayout.setOnClickListener(new PicturesShowNew2DeleteBarListener(this));
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields 0, which closes the screen. Nonzero values other than 1 and 2
            // keep the photo_manager title.
            mode = intent.getIntExtra(IntentKeys.MODE, 0);
            if (mode == 0) {
                finish();
            } else {
                if (mode == 1) {
                    title = screenshotsText;
                } else if (mode == 2) {
                    title = myPhotoText;
                }
                setHeaderTitle(title);
                photoLoader = new CleanDataRepository();
                selectedList = new ArrayList<>();
                ViewUtils.show(progressBar);
                // The guard keeps a single timer and task. A delay of 0 runs the load at once on
                // the Timer's own background thread.
                if (timer == null) {
                        timer = new Timer();
                        PicturesLoadTask task = new PicturesLoadTask(this, mode);
                        timer.schedule(task, 0L);
                }
            }
        }
    }

    /**
     * The first call builds the adapter with the current title and attaches the selection
     * listener, but leaves the size label as it is. Each later call swaps the adapter's items and
     * recomputes totalSize from selectedList. That way the label follows deletions and album
     * edits.
     */
    private void refreshGroups(List<PhotoAlbum> groups) {
        if (adapter == null) {
            adapter = new PhotoGroupAdapter(this, title, groups);
            listView.setAdapter(adapter);
            //选中项监听
            adapter.setSelectionListener(new PicturesShowNew2SelectionListener(this));
        } else {
            adapter.setItems(groups);
            totalSize = selectedList == null ? 0L : MediaUtils.getTotalSize(selectedList);
            deleteSizeView.setText(SizeFormatter.format(totalSize));
        }
    }
    @Override
    public void onBackPressed() {
        finishWithResult();
        super.onBackPressed();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key is handled here and consumed, so super never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        DialogHelper.dismissDialog(dialog);
        TimerUtils.cancel(timer);
        // Passing null removes every pending callback and message, so no queued handler message is
        // processed after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
    /**
     * The result code is the mode (1 or 2), not a standard result constant. The count comes from
     * ItemCounter over groups, which is null if loading never finished.
     */
    final void finishWithResult() {
        Intent intent = new Intent();
        int result = ItemCounter.countItems(groups);
        intent.putExtra(IntentKeys.RESULT_COUNT, result);
        setResult(mode, intent);
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Request 7 returns a bundle holding an album index and that album's remaining items.
        // Every failure, including a null intent or a failed cast, is caught and printed, and it
        // leaves groups unchanged.
        switch (requestCode) {
            case 7:
                try {
                    Bundle bundle = intent.getBundleExtra(IntentKeys.BUNDLE);
                    if (bundle != null) {
                        int groupIndex = bundle.getInt(IntentKeys.INDEX);
                        Serializable serializable = bundle.getSerializable(IntentKeys.ITEMS);
                        if (serializable != null) {
                            List<CleanItem> items = (ArrayList<CleanItem>) serializable;
                            // Only the upper bound is checked. For example, with 4 albums, indexes
                            // 0 to 3 pass.
                            if (groupIndex <= groups.size() - 1) {
                                //筛选后图片有变化，刷新界面
                                List<CleanItem> dayPhotos = groups.get(groupIndex).getPhotos();
                                // Only acts when the stored album had photos and the returned list
                                // differs. An empty returned list removes the whole album, so no
                                // empty date header remains.
                                if(!CollectionUtils.isEmpty(dayPhotos) && !dayPhotos.equals(items)){
                                    if(CollectionUtils.isEmpty(items)){
                                        groups.remove(groupIndex);
                                    }else {
                                        groups.get(groupIndex).setPhotos(items);
                                    }
                                    refreshGroups(groups);
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    // Groups the loaded pictures by formatted date, keeping insertion order
    static void buildGroups(PicturesShowNew2Activity activity, List<CleanItem> list) {
        try {
            List<PhotoAlbum> albums = new ArrayList<>();
            // LinkedHashMap keeps the order in which dates are first seen. For example, items
            // dated day A, day B, day A give two albums, A (2 items) then B (1 item).
            Map<String, List<CleanItem>> map = new LinkedHashMap<>();
            for (CleanItem item : list) {
                String date = DateFormats.getDateFormat().format(Long.valueOf(item.getDate()));
                List<CleanItem> items;
                if (map.containsKey(date)) {
                    items = map.get(date);
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                } else {
                    items = new ArrayList<>();
                }
                // A repeated item within the same date is added only once.
                if (!items.contains(item)) {
                    items.add(item);
                }
                map.put(date, items);
            }
            for (Map.Entry<String, List<CleanItem>> entry : map.entrySet()) {
                String key = entry.getKey();
                List<CleanItem> value = entry.getValue();
                // Each album carries the byte sum of its own photos.
                long size = MediaUtils.getTotalSize(value);
                PhotoAlbum album = new PhotoAlbum(key, value, size);
                if (!albums.contains(album)) {
                    albums.add(album);
                }
            }
            activity.groups = albums;
            // With an empty input, groups becomes an empty list and no adapter is created, so the
            // list stays blank.
            if (!CollectionUtils.isEmpty(activity.groups)) {
                activity.refreshGroups(activity.groups);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The photo loader returns the items it actually deleted. An empty result means nothing was
     * removed, so only a failure toast is shown and all state stays as it was.
     */
    static void deleteSelected(PicturesShowNew2Activity activity, List<CleanItem> list) {
        try {
            List<CleanItem> deleted = activity.photoLoader.deletePhotos(activity, list);
            if (CollectionUtils.isEmpty(deleted)) {
                Toast.makeText(activity, activity.deleteFailedText, Toast.LENGTH_LONG).show();
            } else {
                List<PhotoAlbum> albums = activity.groups;
                if (!CollectionUtils.isEmpty(albums) && !CollectionUtils.isEmpty(deleted)) {
                    // Photo lists are edited in place, so album objects keep their identity. An
                    // album whose photos are all deleted leaves groups, so no empty header is shown.
                    for (Iterator<PhotoAlbum> iterator = albums.iterator(); iterator.hasNext(); ) {
                        List<CleanItem> photos = iterator.next().getPhotos();
                        if (!CollectionUtils.isEmpty(photos)) {
                            for (CleanItem item : deleted) {
                                if (photos.contains(item)) {
                                    photos.remove(item);
                                }
                            }
                            if (photos.isEmpty()) {
                                iterator.remove();
                            }
                        }
                    }
                }
                // Removes the deleted items from the caller's list, so only items that failed to
                // delete remain in it. refreshGroups then recomputes totalSize from selectedList.
                list.removeAll(deleted);
                activity.refreshGroups(activity.groups);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
