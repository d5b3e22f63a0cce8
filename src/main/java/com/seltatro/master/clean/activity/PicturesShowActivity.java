/*
 * Loads screenshots or camera photos, depending on the source type in the launching intent, and
 * shows them in a grid. The user can check items, select all, and delete the checked ones. The
 * photo list is kept in a public static field, while checkedPictures and selectedSize track the
 * current selection behind the count and size labels. showGrid creates the grid adapter once and
 * afterwards only swaps its items. A result for request 2 can replace the list, and leaving always
 * reports the remaining count, with the source type as the result code.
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
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.PhotoEntry;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.SimilarPicAdapter;
import com.seltatro.master.clean.SizeFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PicturesShowActivity extends AppCompatBaseActivity {

    private int sourceType;
    private int maxCount;

    /**
     * Because this is static, the list outlives any single instance. onCreate reassigns it for
     * source types 1 and 2, and deleting or a changed result updates or replaces it.
     */
    public static ArrayList<PhotoEntry> pictures = new ArrayList<>();

    CheckBox selectAllBox;
    private GridView gridView;
    private ConstraintLayout rootLayout;
    CleanDataRepository repository;

    private SimilarPicAdapter gridAdapter;

    private TextView headerLabel;

    private String headerText;
    private String screenshotLabel;
    private String myPhotoText;

    // 全部选中&取消全部
    String allCheckedText;
    String cancelAllText;
    String noCheckedText;

    private String deleteText;
    private String cancelText;
    Dialog deleteDialog;

    /**
     * These are the entries the user has checked. selectedSize is shown through deleteSizeText and
     * reset to zero after a delete or after a changed result.
     */
    ArrayList<PhotoEntry> checkedPictures = new ArrayList<>();

    long selectedSize;

    TextView checkedCountText;
    TextView deleteSizeText;

    /**
     * Redraws the grid with the given list through showGrid, reusing the existing adapter when one
     * exists.
     */
    static void refreshGrid(PicturesShowActivity activity, ArrayList list) {
        activity.showGrid(list);
    }

    /**
     * When nothing is checked, only a toast appears. Otherwise only the entries the repository
     * reports as deleted are removed from both lists, and the size label is reset to zero.
     */
    static void deleteCheckedPictures(PicturesShowActivity activity) {
        if (CollectionUtils.isEmpty(activity.checkedPictures)) {
            Toast.makeText(activity, activity.noCheckedText, Toast.LENGTH_LONG).show();
        } else {
            ArrayList<PhotoEntry> deleted = activity.repository.deletePhotos(activity.checkedPictures);
            pictures.removeAll(deleted);
            activity.checkedPictures.removeAll(deleted);
            activity.selectedSize = 0L;
            activity.deleteSizeText.setText(SizeFormatter.format(activity.selectedSize));
            // Once the list is empty, the select-all box is unchecked and its label reset to the
            // all-checked text, so no stale select-all state remains.
            if ((pictures == null ? 0 : pictures.size()) == 0) {
                if (activity.selectAllBox.isChecked()) {
                    activity.selectAllBox.setChecked(false);
                }
                activity.checkedCountText.setText(activity.allCheckedText);
            }
            activity.showGrid(pictures);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pictures);

        headerLabel = findViewById(R.id.activity_header_lable);

        selectAllBox = findViewById(R.id.pictures_checkbox);
        checkedCountText = findViewById(R.id.pictures_tvcheckeds);
        gridView = findViewById(R.id.pictures_gridview);
        rootLayout = findViewById(R.id.pictures_cons);
        deleteSizeText = findViewById(R.id.pictures_tvdelsize);

        Resources r = getResources();

        allCheckedText = r.getString(R.string.all_checked);
        cancelAllText = r.getString(R.string.cancel_all);

        noCheckedText = r.getString(R.string.no_checked_pic);

        screenshotLabel = r.getString(R.string.screen_shots);
        myPhotoText = r.getString(R.string.my_photo);

        deleteText = r.getString(R.string.delete);
        cancelText = r.getString(R.string.cancel);

        repository = new CleanDataRepository();

        Intent intent=getIntent();

        if(null!=intent)  {
            // Source type 0, which is also the default when the extra is missing, closes the
            // activity at once. Type 1 loads screenshots and type 2 loads camera photos, each with
            // its own header text.
            sourceType  = intent.getIntExtra(IntentKeys.SOURCE_TYPE, 0);
            maxCount = intent.getIntExtra(IntentKeys.COUNT, 0);
            if(0 == sourceType) {
                finish();
            } else {
                if(1 == sourceType) {
                    pictures = repository.loadScreenshotFiles();
                    headerText = screenshotLabel;
                } else if(2 == sourceType) {
                    pictures = repository.loadCameraFiles();
                    headerText = myPhotoText;
                }
                headerLabel.setText(headerText);

                // An empty or missing list leaves the grid without an adapter until a later
                // showGrid call.
                if(!CollectionUtils.isEmpty(pictures)) {
                    showGrid(pictures);
                }
            }
        }

        setHeaderBackListener(new PicturesShowBackListener(this));
        selectAllBox.setOnClickListener(new PicturesShowSelectAllListener(this));

        rootLayout.setOnClickListener(new PicturesShowDeleteBarListener(this));
    }

    /**
     * The adapter is created only once and keeps the header text current at that moment. Later
     * calls swap in the new items and notify the grid, keeping the same adapter and listener.
     */
    private void showGrid(ArrayList<PhotoEntry> items) {
        if(gridAdapter == null){
            gridAdapter = new SimilarPicAdapter(PicturesShowActivity.this, items,headerText);
            gridView.setAdapter(gridAdapter);
            gridAdapter.setListener(new PicturesShowSelectionListener(PicturesShowActivity.this));
        }else{
            gridAdapter.setItems(items);
            gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case 2:
                // Handles results for request code 2, the code PicturesNewActivity.start launches
                // with; the list is read back from a bundle inside the result.
                Bundle bundle = data.getBundleExtra(PicturesActivity.bundleKey);
                if (bundle != null) {
                    Serializable serializedList = bundle.getSerializable(PicturesActivity.listKey);
                    if (serializedList != null) {
                        ArrayList<PhotoEntry> returnedPictures = new ArrayList<>((ArrayList<PhotoEntry>) serializedList);
                        // ArrayList.equals compares element by element in order, so any removal in
                        // the viewer counts as a change. The grid is then redrawn and the
                        // selection cleared, since checked entries may no longer exist.
                        boolean picturesChanged = !pictures.equals(returnedPictures);
                        if (picturesChanged) {
                            pictures = returnedPictures;
                            showGrid(pictures);
                            checkedPictures.clear();
                            selectedSize = 0;
                            deleteSizeText.setText(SizeFormatter.format(selectedSize));
                        }
                    }
                }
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
        // Consuming back here ensures the count result is set before closing, as in onBackPressed.
        if( keyCode == KeyEvent.KEYCODE_BACK){
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Closes the delete dialog if it is still open when the activity goes away.
        DialogHelper.dismissDialog(deleteDialog);
        super.onDestroy();
    }

    /**
     * Returns the remaining photo count with the source type as the result code. For example, if
     * screenshots were shown and twelve remain, the result is code 1 with count 12.
     */
    final void finishWithResult() {
        Intent intent=new Intent();
        int size = pictures == null ? 0 : pictures.size();
        intent.putExtra(IntentKeys.COUNT, size);
        setResult(sourceType, intent);
        finish();
    }

    /**
     * Same confirmation flow as in PicturesNewActivity, except that the confirm listener is built
     * from the activity alone, without the count, and the dialog is likewise not cancelable.
     */
    static void showDeleteDialog(PicturesShowActivity activity, List list) {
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
                    .setButtonClick(R.id.dialog_confirm, new PicturesShowConfirmDeleteListener(activity))
                    .setButtonClick(R.id.dialog_cancel, new PicturesShowCancelDeleteListener(activity));
            activity.deleteDialog = dialogBuilder.build();
            activity.deleteDialog.setCancelable(false);
            activity.deleteDialog.show();
        }
    }
}
