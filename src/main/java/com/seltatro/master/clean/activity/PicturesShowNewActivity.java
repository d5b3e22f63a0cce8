/*
 * Shows screenshots (source type 1) or camera photos (source type 2) in a grid, lets the user
 * check them, and deletes the checked ones after confirmation. onCreate queries the photo loader
 * synchronously and stores the result in the static pictures list. The grid adapter,
 * deleteChecked, onActivityResult and finishWithResult all read that same list. checkedList and
 * totalSize describe the current selection and are reset when deletion or a returned screen
 * changes the pictures. On leaving, the source type is returned as the result code, with the
 * remaining picture count.
 */
package com.seltatro.master.clean.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.seltatro.master.clean.CleanDataRepository;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.DialogBuilder;
import com.seltatro.master.clean.DialogHelper;
import com.seltatro.master.clean.ExtendedFileItem;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.PhotoLoader;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SimilarPicDetailAdapter;
import com.seltatro.master.clean.SizeFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PicturesShowNewActivity extends AppCompatBaseActivity {
    /**
     * Static, so it outlives the activity instance. It is replaced in onCreate for source types 1
     * and 2, and in onActivityResult when a changed list comes back.
     */
    public static ArrayList<ExtendedFileItem> pictures = new ArrayList<>();
    private int sourceType;
    private int selectedCount;
    String noCheckedText;
    String selectAllText;
    String cancelAllText;
    private String deleteText;
    PhotoLoader photoLoader;
    CheckBox selectAllBox;
    private String screenshotsLabel;
    private TextView headerLabel;
    private String title;
    private ConstraintLayout bottomLayout;
    private String cancelText;
    Dialog dialog;
    /**
     * Items the user has checked. deleteChecked deletes from this list and removes whatever the
     * loader reports as deleted.
     */
    ArrayList<ExtendedFileItem> checkedList = new ArrayList<>();
    private GridView gridView;
    long totalSize;
    TextView deleteSizeView;
    TextView checkedCountView;
    private String myPhotoText;
    private SimilarPicDetailAdapter adapter;

    static void refreshPictures(PicturesShowNewActivity activity, ArrayList<ExtendedFileItem> list) {
        activity.refreshGrid(list);
    }

    /**
     * With nothing checked, only a toast is shown.
     */
    static void deleteChecked(PicturesShowNewActivity activity) {
        if (CollectionUtils.isEmpty(activity.checkedList)) {
            Toast.makeText(activity, activity.noCheckedText, Toast.LENGTH_LONG).show();
        } else {
            ArrayList<ExtendedFileItem> deleted = activity.photoLoader.deleteItems(activity, activity.checkedList);
            // Only items the photo loader reports as deleted leave the list. Items it failed to
            // delete stay visible.
            pictures.removeAll(deleted);
            activity.checkedList.removeAll(deleted);
            // The size label is reset to zero after every delete attempt, whether or not some
            // items failed.
            activity.totalSize = 0L;
            activity.deleteSizeView.setText(SizeFormatter.format(activity.totalSize));
            // Once the grid is empty, the select-all box is unchecked and its label reset to the
            // select-all text.
            if ((pictures == null ? 0 : pictures.size()) == 0) {
                if (activity.selectAllBox.isChecked()) {
                    activity.selectAllBox.setChecked(false);
                }
                activity.checkedCountView.setText(activity.selectAllText);
            }
            activity.refreshGrid(pictures);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pictures);
        headerLabel = findViewById(R.id.activity_header_lable);
        selectAllBox = findViewById(R.id.pictures_checkbox);
        checkedCountView = findViewById(R.id.pictures_tvcheckeds);
        gridView = findViewById(R.id.pictures_gridview);
        bottomLayout = findViewById(R.id.pictures_cons);
        deleteSizeView = findViewById(R.id.pictures_tvdelsize);
        Resources resources = getResources();
        selectAllText = resources.getString(R.string.all_checked);
        cancelAllText = resources.getString(R.string.cancel_all);
        noCheckedText = resources.getString(R.string.no_checked_pic);
        screenshotsLabel = resources.getString(R.string.screen_shots);
        myPhotoText = resources.getString(R.string.my_photo);
        deleteText = resources.getString(R.string.delete);
        cancelText = resources.getString(R.string.cancel);
        photoLoader = new CleanDataRepository();
        Intent intent = getIntent();
        if (intent != null) {
            sourceType = intent.getIntExtra(IntentKeys.MODE, 0);
            selectedCount = intent.getIntExtra(IntentKeys.RESULT_COUNT, 0);
            // 0 (also the default when the extra is missing) closes the screen. Any other nonzero
            // value besides 1 and 2 leaves title null and keeps whatever pictures the static list
            // already held.
            if (sourceType == 0) {
                finish();
            } else {
                if (sourceType == 1) {
                    // The query's result is cast to ArrayList, so the photo loader must return
                    // that concrete type.
                    pictures = (ArrayList<ExtendedFileItem>) photoLoader.queryScreenshotItems(this);
                    title = screenshotsLabel;
                } else if (sourceType == 2) {
                    pictures = (ArrayList<ExtendedFileItem>) photoLoader.queryCameraItems(this);
                    title = myPhotoText;
                }
                headerLabel.setText(title);
                // An empty query creates no adapter, so the grid stays empty.
                if (!CollectionUtils.isEmpty(pictures)) {
                    refreshGrid(pictures);
                }
            }
        }
        setHeaderBackListener(new PicturesShowNewBackListener(this));
        selectAllBox.setOnClickListener(new PicturesShowNewSelectAllListener(this));
        bottomLayout.setOnClickListener(new PicturesShowNewDeleteBarListener(this));
    }

    /**
     * The adapter takes the title when it is created, so title must be set before the first call.
     * Later calls reuse the adapter and notify it of the new items.
     */
    private void refreshGrid(ArrayList<ExtendedFileItem> pictures) {
        if (adapter == null) {
            adapter = new SimilarPicDetailAdapter(this, pictures, title);
            gridView.setAdapter(adapter);
            //选中图片监听
            adapter.setSelectionListener(new PicturesShowNewSelectionListener(this));
        } else {
            adapter.setItems(pictures);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        ArrayList<ExtendedFileItem> extendedFileItems;
        switch (requestCode) {
            // Request 2 returns the pictures list in a bundle. It is copied into a new ArrayList.
            // Only when the copy differs from the current list are the grid, selection and size
            // label replaced and reset.
            case 2:
                Bundle bundle = intent.getBundleExtra(PicturesNewActivity.EXTRA_BUNDLE);
                if (bundle != null) {
                    Serializable serializable = bundle.getSerializable(PicturesNewActivity.KEY_PICTURES);
                    if (serializable != null) {
                        extendedFileItems = new ArrayList<ExtendedFileItem>((ArrayList<ExtendedFileItem>) serializable);
                        if (!pictures.equals(extendedFileItems)) {
                            pictures = extendedFileItems;
                            refreshGrid(pictures);
                            checkedList.clear();
                            totalSize = 0L;
                            deleteSizeView.setText(SizeFormatter.format(totalSize));
                        }
                    }
                }
                break;
            default:
                break;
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
        // The back key is consumed here so super does not handle it.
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
        super.onDestroy();
    }
    final void finishWithResult() {
        Intent intent = new Intent();
        // The result count is the number of pictures still listed, or 0 if the list is null.
        int result = pictures == null ? 0 : pictures.size();
        intent.putExtra(IntentKeys.RESULT_COUNT, result);
        setResult(sourceType, intent);
        finish();
    }

    /**
     * A count of 0 only shows a toast. Otherwise the message is make_sure_del, then the count,
     * then the photos label, for example 4 items gives the confirm text, then "4", then the photos
     * label. The dialog is non-cancelable and kept in the field for onDestroy.
     */
    static void showDeleteDialog(PicturesShowNewActivity activity, List list) {
        int size = list.size();
        if (size == 0) {
            Toast.makeText(activity, activity.noCheckedText, Toast.LENGTH_LONG).show();
        } else {
            Resources resources = activity.getResources();
            String deleteLabel = resources.getString(R.string.delete);
            StringBuilder builder = new StringBuilder(resources.getString(R.string.make_sure_del));
            builder.append(size).append(resources.getString(R.string.photos));
            String message = builder.toString();
            DialogBuilder dialogBuilder = DialogHelper.createLayoutDialog(activity);
            dialogBuilder.setMessage(message).setButtonText(R.id.dialog_confirm, deleteLabel).setButtonClick(R.id.dialog_confirm, new PicturesShowNewConfirmDeleteListener(activity))
                    .setButtonClick(R.id.dialog_cancel, new PicturesShowNewCancelDeleteListener(activity));
            activity.dialog = dialogBuilder.build();
            activity.dialog.setCancelable(false);
            activity.dialog.show();
        }
    }
}
