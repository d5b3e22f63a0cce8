/*
 * Shows groups of similar photos handed over by the launching screen, lets the user select and
 * delete them, and reports back which entries went away. onCreate unpacks a sorted path map and a
 * list of photo items from the intent bundle. It flattens the items into one list of groups for
 * the adapter and totals the entries already marked selected; a non-empty map also starts a timer
 * task every two seconds. Deletion runs from showDeleteDialog to deleteSelectedPics, and a result
 * with request code 3 then prunes the selected entries from their groups, while code 1 replaces or
 * removes a single group. selectedPics, removedPics and similarGroups are shared by all of these,
 * and removedPics is returned to the caller through finishWithResult.
 */
package com.seltatro.master.clean.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.seltatro.master.clean.DialogBuilder;
import com.seltatro.master.clean.DialogHelper;
import com.seltatro.master.clean.FileDeleter;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.MediaUtils;
import com.seltatro.master.clean.PhotoEntry;
import com.seltatro.master.clean.PhotoFolder;
import com.seltatro.master.clean.PhotoItem;
import com.seltatro.master.clean.PhotoScanner;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SimilarPhotoScanner;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.SimilarGroupAdapter;
import com.seltatro.master.clean.SizeFormatter;
import com.seltatro.master.clean.StringUtils;
import com.seltatro.master.clean.ThreadUtils;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.TimerUtils;
import com.seltatro.master.clean.StatsEventFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class SimilarPicActivity extends AppCompatBaseActivity {
    private ListView listView;
    private ConstraintLayout consLayout;
    TextView delNumText;
    TextView delSizeText;
    private SwitchCompat checkSwitch;
    private SimilarGroupAdapter adapter;

    /**
     * Built in onCreate around SimilarPicMessageHandler; its pending messages are cleared in
     * onDestroy.
     */
    Handler handler;
    /**
     * Sum of the sizes of the selected entries, shown formatted in delSizeText.
     */
    long totalSize;
    Timer timer;
    SecurePrefs prefs;
    private AtomicBoolean stopFlag;
    /**
     * Entries currently marked selected across all groups; each add is guarded by contains, so an
     * entry appears once.
     */
    List<PhotoEntry> selectedPics = new ArrayList<>();
    SimilarPhotoScanner similarScanner;
    private Thread loadThread;
    /**
     * Sorted copy of the map from the intent, passed to the timer task.
     */
    private TreeMap<String,List<String>> picMap;
    private Handler.Callback handlerCallback = new SimilarPicMessageHandler(this);
    Dialog confirmDialog;
    private String deleteText;
    private String cancelText;
    private String deleteDoneText;
    /**
     * Entries deleted from storage or dropped from a group in the viewer; sent back as the result
     * extra.
     */
    ArrayList<PhotoEntry> removedPics = new ArrayList<>();
    /**
     * The groups backing the adapter, in the order flattenGroups produced them.
     */
    ArrayList<PhotoFolder> similarGroups = new ArrayList<>();
    String noCheckedPicText;

    /**
     * Static package-level route to the private showGroups, taking an untyped list.
     */
    static void refreshGroups(SimilarPicActivity activity, List list) {
        activity.showGroups(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar_pic);
        Resources resources = getResources();
        setHeaderTitle(resources.getString(R.string.similar_pic));

        listView = findViewById(R.id.similar_pic_listview);
        delNumText = findViewById(R.id.sim_pic_tvdelnum);
        delSizeText = findViewById(R.id.sim_pic_tvdelsize);
        consLayout = findViewById(R.id.sim_pic_cons);
        checkSwitch = findViewById(R.id.sim_pic_switch);

        handler = new Handler(handlerCallback);
        prefs = SecurePrefs.init(this);
        similarScanner = new PhotoScanner();
        deleteText = resources.getString(R.string.delete);
        cancelText = resources.getString(R.string.cancel);
        deleteDoneText = resources.getString(R.string.delete_done);
        noCheckedPicText = resources.getString(R.string.no_checked_pic);
        ArrayList<PhotoItem> items;
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra(IntentKeys.BUNDLE_KEY);
            Serializable mapObj = bundle.getSerializable(IntentKeys.MAP_KEY);
            Serializable listObj = bundle.getSerializable(IntentKeys.LIST_KEY);
            if(mapObj != null){
                // The bundle hands the map back as a HashMap (or as the sent TreeMap when it is
                // not parcelled), so it is copied into a TreeMap to get sorted key order again.
                TreeMap<String, List<String>> temp = new TreeMap((Map)mapObj);
                if(!CollectionUtils.isEmpty(temp)){
                    temp.descendingMap();
                    picMap = new TreeMap<>(temp);
                    TreeMap<String, List<String>> localMap = picMap;
                    // The task runs at once and then every 2000 ms until stopTasks or onPause
                    // cancels this timer.
                    timer = new Timer();
                    timer.schedule(new SimilarPicTimerTask(this, localMap), 0L, 2000L);
                }
            }
            items = listObj == null?null:(ArrayList<PhotoItem>) listObj;
            // The screen is filled only when the item list is non-empty; a map alone starts the
            // timer but shows no groups.
            if(!CollectionUtils.isEmpty(items) || !CollectionUtils.isEmpty(this.picMap)) {
                if (!CollectionUtils.isEmpty(items)) {
                    similarGroups = flattenGroups(items);
                    showGroups(similarGroups);
                    // Also fills selectedPics, so the counter on the next line reads the list
                    // built by this call.
                    totalSize = collectSelectedSize(similarGroups);
                    delNumText.setText(String.valueOf(selectedPics.size()));
                    delSizeText.setText(SizeFormatter.format(totalSize));
                }
            }
        }
        setHeaderBackListener(new SimilarPicBackListener(this));
        checkSwitch.setOnCheckedChangeListener(new SimilarPicSelectAllListener(this));
        consLayout.setOnClickListener(new SimilarPicCleanListener(this));
        StatsEventFactory.createEvent(this).track(IntentKeys.PHOTO_SHOW_EVENT).send();
    }

    /**
     * Concatenates every item's folders into one list in iteration order, skipping items whose
     * folder list is empty; for example, items with [F1, F2], [] and [F3] give [F1, F2, F3].
     */
    private static ArrayList<PhotoFolder> flattenGroups(ArrayList<PhotoItem> items) {
        ArrayList<PhotoFolder> groups = new ArrayList<>();
        Iterator itemIterator = items.iterator();

        while(true) {
            List folders;
            do {
                if(!itemIterator.hasNext()) {
                    return groups;
                }
                PhotoItem item = (PhotoItem)itemIterator.next();
                folders = item.getFolders();
            } while(CollectionUtils.isEmpty(folders));
            Iterator folderIterator = folders.iterator();
            while(folderIterator.hasNext()) {
                PhotoFolder folder = (PhotoFolder)folderIterator.next();
                groups.add(folder);
            }
        }
    }

    /**
     * Sums getFileSize of every selected entry in the non-empty groups and adds each one to
     * selectedPics. The size is added on each match even when the entry was already listed, so an
     * entry seen twice counts twice in the total but once in the list.
     */
    final long collectSelectedSize(ArrayList<PhotoFolder> groups) {
        long totalSize = 0L;
        Iterator groupIterator = groups.iterator();

        while(true) {
            List photos;
            do {
                if(!groupIterator.hasNext()) {
                    return totalSize;
                }

                PhotoFolder folder = (PhotoFolder)groupIterator.next();
                photos = folder.getPhotos();
            } while(CollectionUtils.isEmpty(photos));
            Iterator photoIterator = photos.iterator();
            while(photoIterator.hasNext()){
                PhotoEntry entry = (PhotoEntry)photoIterator.next();
                if(entry.isSelected()){
                    if(!selectedPics.contains(entry)){
                        selectedPics.add(entry);
                    }
                    totalSize += entry.getFileSize();
                }
            }
        }
    }
    /**
     * Creates the adapter and its selection listener only on the first call; later calls just swap
     * the data, so the listener is attached once.
     */
    private void showGroups(List<PhotoFolder> groups) {
        if (adapter == null) {
            adapter = new SimilarGroupAdapter(this, groups);
            listView.setAdapter(adapter);
            adapter.setSelectionListener(new SimilarPicSelectionListener(this));
        } else {
            adapter.setData(groups);
        }
    }

    /**
     * Called from the back key, back press and onDestroy, so the periodic timer task is cancelled
     * on each way out.
     */
    public final void stopTasks() {
        if(stopFlag != null && !stopFlag.get()){
            stopFlag.set(true);
        }
        ThreadUtils.stopThread(loadThread);
        TimerUtils.cancel(timer);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the back key as handled here after the result is set and the screen
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.stopTasks();
            finishWithResult();
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        this.stopTasks();
        // The result must be set before finish so the caller receives removedPics.
        finishWithResult();
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Only onCreate schedules the timer, so after a pause it stays cancelled for the rest of
        // this instance.
        TimerUtils.cancel(timer);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        this.stopTasks();
        finishWithResult();
        // Dismissing the confirm dialog here keeps it from outliving its window.
        DialogHelper.dismissDialog(confirmDialog);
        if(handler != null){
            // A null token removes every pending callback and message, so none reach the activity
            // after it is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    final void finishWithResult() {
        Intent data = new Intent();
        data.putExtra(IntentKeys.REMOVED_KEY, removedPics);
        // Result code 3 carries the removed entries; the same code is used as the request code in
        // launch.
        this.setResult(3, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch(requestCode){
            case 1:
                // The viewer returns the possibly edited group at its list position
                Bundle bundle = data.getBundleExtra(PicViewerActivity.KEY_BUNDLE);
                if(bundle != null){
                    PhotoFolder newFolder = (PhotoFolder) bundle.getSerializable(PicViewerActivity.KEY_FOLDER);
                    int index = bundle.getInt(PicViewerActivity.KEY_SELECTED);
                    // The index is only checked against the upper bound; getInt gives 0 when the
                    // key is absent.
                    if(newFolder != null && index < similarGroups.size()){
                        PhotoFolder oldFolder = similarGroups.get(index);
                        if(!newFolder.equals(oldFolder)){
                            List<PhotoEntry> newPhotos = newFolder.getPhotos();
                            // An emptied group is removed, and all of its old entries count as
                            // removed.
                            if(CollectionUtils.isEmpty(newPhotos)){
                                similarGroups.remove(index);
                                List<PhotoEntry> oldPhotos = oldFolder.getPhotos();
                                if(!CollectionUtils.isEmpty(oldPhotos)){
                                    for (PhotoEntry photoEntry : oldPhotos) {
                                        if (!removedPics.contains(photoEntry)) {
                                            removedPics.add(photoEntry);
                                        }
                                    }
                                }
                            }else{
                                similarGroups.set(index, newFolder);
                                List oldPhotos = new ArrayList(oldFolder.getPhotos());
                                oldPhotos.removeAll(newPhotos);
                                if(!CollectionUtils.isEmpty(oldPhotos)){
                                    removedPics.addAll(oldPhotos);
                                }
                            }
                            showGroups(similarGroups);
                            // Selection and total are rebuilt from scratch over every group,
                            // summing getSize rather than the getFileSize used in
                            // collectSelectedSize.
                            long localTotalSize = 0L;
                            selectedPics.clear();
                            Iterator groupIterator = similarGroups.iterator();

                            while(groupIterator.hasNext()) {
                                PhotoFolder folder = (PhotoFolder)groupIterator.next();
                                List photos = folder.getPhotos();
                                if(!CollectionUtils.isEmpty(photos)) {
                                    Iterator photoIterator = photos.iterator();
                                    while(photoIterator.hasNext()) {
                                        PhotoEntry entry = (PhotoEntry)photoIterator.next();
                                        if(entry.isSelected()){
                                            localTotalSize += entry.getSize();
                                            if(!selectedPics.contains(entry)){
                                                selectedPics.add(entry);
                                            }
                                        }
                                    }
                                }
                            }
                            totalSize = localTotalSize;
                            delNumText.setText(String.valueOf(selectedPics.size()));
                            delSizeText.setText(SizeFormatter.format(totalSize));
                        }
                    }
                }
                break;
            case 3:
                // Deletion finished: drop the selected entries from their groups
                try {
                    if(!CollectionUtils.isEmpty(selectedPics)) {
                        // A copy is iterated so that removing from selectedPics inside the loop
                        // leaves the lookup set intact.
                        List<PhotoEntry> localSelected = new ArrayList(selectedPics);
                        Iterator groupIterator = similarGroups.iterator();

                        while(groupIterator.hasNext()){
                            PhotoFolder folder = (PhotoFolder)groupIterator.next();
                            List photos = folder.getPhotos();
                            if(!CollectionUtils.isEmpty(photos)) {
                                ArrayList deletedInGroup = new ArrayList(photos);
                                // Keeps only this group's entries that were selected; each is then
                                // removed from the list getPhotos returned and from selectedPics.
                                deletedInGroup.retainAll(localSelected);
                                if(!CollectionUtils.isEmpty(deletedInGroup)){
                                    Iterator photoIterator = deletedInGroup.iterator();
                                    while(photoIterator.hasNext()) {
                                        PhotoEntry entry = (PhotoEntry)photoIterator.next();
                                        photos.remove(entry);
                                        selectedPics.remove(entry);
                                    }
                                }
                            }
                        }
                    }
                    // Groups are removed while iterating a copy, so similarGroups is never changed
                    // under its own iterator. For example, G1 [a, b] and G2 [c] with b and c
                    // selected leave only G1 [a].
                    ArrayList<PhotoFolder> foldersCopy = new ArrayList(similarGroups);
                    Iterator copyIterator = foldersCopy.iterator();
                    while(copyIterator.hasNext()) {
                        PhotoFolder photoFolder = (PhotoFolder)copyIterator.next();
                        if(CollectionUtils.isEmpty(photoFolder.getPhotos())) {
                            similarGroups.remove(photoFolder);
                        }
                    }

                    showGroups(similarGroups);
                    // Counters are reset to zero, and the check-all switch turned off, whether or
                    // not every selected entry was found in a group.
                    delNumText.setText("0");
                    delSizeText.setText(SizeFormatter.format(0L));
                    checkSwitch.setChecked(false);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Both extras travel in one nested bundle under BUNDLE_KEY, which onCreate reads back.
     */
    public static void launch(Activity activity, TreeMap<String, List<String>> map, ArrayList<PhotoItem> photos) {
        Intent intent = new Intent(activity, SimilarPicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentKeys.MAP_KEY, map);
        bundle.putSerializable(IntentKeys.LIST_KEY, photos);
        intent.putExtra(IntentKeys.BUNDLE_KEY, bundle);
        activity.startActivityForResult(intent, 3);
    }

    static void showDeleteDialog(SimilarPicActivity activity, List list) {
        int size = list.size();
        // With nothing selected, only a toast is shown and no dialog is built.
        if (size == 0) {
            Toast.makeText(activity, activity.noCheckedPicText, Toast.LENGTH_LONG).show();
        } else {
            Resources resources = activity.getResources();
            String deleteLabel = resources.getString(R.string.delete);
            // The message is the confirm text, then the count, then the suffix text; for example,
            // 4 selected entries put "4" between the two strings.
            StringBuilder builder = new StringBuilder(resources.getString(R.string.make_sure_del));
            builder.append(size).append(resources.getString(R.string.simi_pics));
            String message = builder.toString();
            DialogBuilder dialogBuilder = DialogHelper.createLayoutDialog(activity);
            dialogBuilder.setMessage(message).setButtonText(R.id.dialog_confirm, deleteLabel)
                    .setButtonClick(R.id.dialog_confirm, new SimilarPicConfirmDeleteListener(activity))
                    .setButtonClick(R.id.dialog_cancel, new SimilarPicCancelDeleteListener(activity));
            // Stored on the activity so onDestroy can dismiss it. It is not cancelable, so it
            // closes only through one of its two buttons.
            activity.confirmDialog = dialogBuilder.build();
            activity.confirmDialog.setCancelable(false);
            activity.confirmDialog.show();
        }
    }

    /**
     * Deletes the file of each selected entry that has a non-empty path, and removes its media
     * entry whatever the file result was. Only successful deletes add to the size and to
     * removedPics.
     */
    static void deleteSelectedPics(SimilarPicActivity activity) {
        try {
            Iterator<PhotoEntry> iterator = activity.selectedPics.iterator();
            long deletedSize = 0L;
            while (iterator.hasNext()) {
                PhotoEntry entry = iterator.next();
                String path = entry.getPath();
                if (!StringUtils.isEmpty(path)) {
                    boolean deleted = FileDeleter.delete(activity, path);
                    MediaUtils.deleteMediaByPath(activity, path);
                    if (deleted) {
                        deletedSize += entry.getSize();
                        if (!activity.removedPics.contains(entry)) {
                            activity.removedPics.add(entry);
                        }
                    }
                }
            }
            // The done screen opens only if at least one deleted entry had a positive size. An
            // exception stops the loop, and the entries before it stay deleted.
            if (deletedSize > 0L) {
                PicDelDoneActivity.start(activity, deletedSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
