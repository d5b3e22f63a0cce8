/*
 * Drives each screen of the private photo vault through Robolectric: set-up, unlock, the grid, the
 * chooser and its album pager, the detail pager, the lock gate, recovery after a reinstall and the
 * old-vault dialogs. setUp resets storage through VaultTestSupport, then builds a
 * PrivatePhotoManager and a bare host Activity. The tests prepare a vault directly through the
 * manager, hand the grid screen a chooser result through vaultWith, and read which screen was
 * started from each activity's shadow. Work that finishes later is awaited with waitUntil on a
 * visible condition, such as a finishing activity, a nulled thread field or a file that appears.
 */
package com.seltatro.master.clean.activity;

import static com.seltatro.master.clean.VaultTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.PhotoCleaner;
import com.seltatro.master.clean.PhotoTestMedia;
import com.seltatro.master.clean.PrivatePhotoManager;
import com.seltatro.master.clean.PrivatePhotoUtils;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.VaultTestSupport;
import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/**
 * The private photo vault's jobs, each started the way the app starts it, on PNG files in the
 * camera folder of the test's storage. The vault's row queries are empty hidden SQL strings, so
 * rows are written but never read back: the grid shows only what the chooser hands it, and a
 * delete or restore reports no photo done although its files are.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VaultJobsTest {

    /**
     * Used to store passwords and hide photos without going through the screens, so a test can
     * start from a vault that is already filled.
     */
    private PrivatePhotoManager vault;
    /**
     * Serves as the context for MediaStore queries, reinstall and PhotoCleaner; the screens
     * PhotoCleaner opens are read from its shadow.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // Runs before the manager and host are built, so both see the state it prepares.
        VaultTestSupport.setUp();
        vault = new PrivatePhotoManager(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * getNextStartedActivity consumes the intent, so each call reads the next start; it gives null
     * when nothing was started.
     */
    private static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Throws if the id is missing or is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /** The vault screen after the chooser returned these photos. */
    private PriPhotoActivity vaultWith(ArrayList<PrivatePhotoBean> photos) throws Exception {
        final PriPhotoActivity activity = Robolectric.buildActivity(PriPhotoActivity.class).setup().get();
        // The count of 0 marks the screen's own load as done; photos are handed over only after
        // that, so the count asserted later comes from the handed list.
        waitUntil(() -> "0".equals(text(activity, R.id.priphoto_tvphotos)));
        // Null leaves the screen empty, as the empty-view test needs.
        if (photos != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(IntentKeys.PRIVATE_PHOTOS_KEY, photos);
            // The list travels as a Serializable in a Bundle under BUNDLE_KEY, the same shape the
            // chooser returns in hideEncryptsTheCheckedCameraPhotosIntoTheVault.
            activity.onActivityResult(9, Activity.RESULT_OK,
                    PhotoTestMedia.parcelled(new Intent().putExtra(IntentKeys.BUNDLE_KEY, bundle)));
        }
        return activity;
    }

    /**
     * The second argument to photo cycles 0, 1, 2 by index (a fourth name gets 0 again); beans
     * come back in the order of the names.
     */
    private ArrayList<PrivatePhotoBean> hidden(String... names) throws Exception {
        ArrayList<PrivatePhotoBean> photos = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            photos.add(vault.hidePhoto(VaultTestSupport.photo(names[i], i % 3).getPath()));
        }
        return photos;
    }

    /**
     * Builds a new view with no recycled one, so a click on its controls reaches the listeners
     * getView attaches, not a cell on screen.
     */
    private static View cell(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void entryOpensSetUpThenUnlockThenTheOldVaultDialog() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View photoButton = home.findViewById(R.id.main_common_photo);
        // With no password stored, the button leads to set-up.
        photoButton.performClick();
        // peek does not consume the intent, so started() can still read it after the wait.
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(PriPhotoSetActivity.class.getName(), started(home));

        vault.storePassword("1234");
        // The same button with a stored password leads to unlock instead.
        photoButton.performClick();
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(PriPhotoVerActivity.class.getName(), started(home));

        // One hidden photo plus a reinstall makes the button offer the restore dialog.
        hidden("a.png");
        VaultTestSupport.reinstall(home);
        // Without the reset, an earlier dialog would end the wait at once.
        ShadowDialog.reset();
        photoButton.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog found = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.restore_dialog_msg),
                ((TextView) found.findViewById(R.id.dialog_tvtext)).getText().toString());
        click(found, R.id.dialog_confirm);
        // Confirming opens recovery with no wait in between.
        assertEquals(PPResVerActivity.class.getName(), started(home));
    }

    @Test
    public void setUpStoresAFourCharacterPasswordThenOpensTheVault() throws Exception {
        PriPhotoSetActivity activity = Robolectric.buildActivity(PriPhotoSetActivity.class).setup().get();
        View confirm = activity.findViewById(R.id.priphoto_set_tvconfirm);
        // An empty field is refused with the nothing_input toast.
        confirm.performClick();
        assertEquals(activity.getString(R.string.nothing_input), ShadowToast.getTextOfLatestToast());
        // Neither its raw length of 5 nor its trimmed length of 3 is four, so the input_4_password
        // toast follows.
        activity.passwordInput.setText(" 123 ");
        confirm.performClick();
        assertEquals(activity.getString(R.string.input_4_password), ShadowToast.getTextOfLatestToast());

        activity.passwordInput.setText("1234");
        confirm.performClick();
        // The screen finishes on success; only then are the state text, the opened vault, the
        // stored password and the config file checked.
        waitUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.pass_set_suc), text(activity, R.id.priphoto_set_tvstate));
        assertEquals(PriPhotoActivity.class.getName(), started(activity));
        assertEquals("1234", vault.getPassword());
        assertTrue(PrivatePhotoUtils.hasConfigFile());
    }

    @Test
    public void unlockOpensTheVaultOnlyForTheRightPassword() throws Exception {
        vault.storePassword("1234");
        PriPhotoVerActivity activity = Robolectric.buildActivity(PriPhotoVerActivity.class).setup().get();
        // Text is typed only after storedPassword is loaded, since the entry is checked against
        // it.
        waitUntil(() -> activity.storedPassword != null);
        EditText input = activity.findViewById(R.id.priphoto_ver_etpassword);
        // No confirm tap: typing four characters alone triggers the check.
        input.setText("1111");
        // Waits for the state to leave the hint, then expects pass_error and an open screen.
        waitUntil(() -> !activity.getString(R.string.priphoto_ver_hint).equals(text(activity, R.id.priphoto_ver_tvstate)));
        assertEquals(activity.getString(R.string.pass_error), text(activity, R.id.priphoto_ver_tvstate));
        assertFalse(activity.isFinishing());

        input.setText("1234");
        waitUntil(activity::isFinishing);
        assertEquals(PriPhotoActivity.class.getName(), started(activity));
    }

    @Test
    public void vaultShowsTheEmptyViewThenTheHiddenPhotos() throws Exception {
        ArrayList<PrivatePhotoBean> photos = hidden("a.png", "b.png");
        // Both rows were written before the screen opened, yet it shows the empty view.
        PriPhotoActivity activity = vaultWith(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.priphoto_consnodata).getVisibility());

        // A result with null data must be ignored without a crash.
        activity.onActivityResult(9, Activity.RESULT_OK, null);
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentKeys.PRIVATE_PHOTOS_KEY, photos);
        // Unlike vaultWith, this intent is handed over without parcelled.
        activity.onActivityResult(9, Activity.RESULT_OK, new Intent().putExtra(IntentKeys.BUNDLE_KEY, bundle));
        assertEquals("2", text(activity, R.id.priphoto_tvphotos));
        GridView grid = activity.findViewById(R.id.priphoto_gridview);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.priphoto_consnodata).getVisibility());
        // a cell decrypts its photo for the thumbnail
        cell(grid, 0);
        // Building the cell is what fills getData on the bean.
        assertNotNull(((PrivatePhotoBean) grid.getAdapter().getItem(0)).getData());
    }

    @Test
    public void hideEncryptsTheCheckedCameraPhotosIntoTheVault() throws Exception {
        // The two photos share one album in the camera folder, so the chooser lists one album with
        // two cells.
        File first = VaultTestSupport.photo("a.png", 2);
        File second = VaultTestSupport.photo("b.png", 1);
        PPChooiseActivity chooser = Robolectric.buildActivity(PPChooiseActivity.class).setup().get();
        ListView albums = chooser.findViewById(R.id.ppchooise_listview);
        waitUntil(() -> albums.getAdapter() != null);
        assertEquals(1, albums.getAdapter().getCount());
        GridView grid = albums.getAdapter().getView(0, null, albums).findViewById(R.id.item_photo_group_grid);
        ListAdapter photos = grid.getAdapter();
        assertEquals(2, photos.getCount());
        photos.getView(0, null, grid).findViewById(R.id.item_ppchooise__checkbox).performClick();
        // Which file cell 0 holds depends on the adapter's order, so the checked path is read back
        // instead of assumed.
        String checked = chooser.selectedPaths.get(0);

        // Starts encryption; the okLayout shows once it is done, and its text gives the number
        // hidden, here 1.
        chooser.findViewById(R.id.ppchooise_cons).performClick();
        waitUntil(() -> chooser.okLayout != null && chooser.okLayout.getVisibility() == View.VISIBLE);
        assertEquals("1" + chooser.getString(R.string.encrypted_suc), chooser.stateText.getText().toString());
        chooser.okLayout.performClick();
        // The result intent is taken after the okLayout tap, which sets it and finishes the
        // chooser.
        Intent result = shadowOf(chooser).getResultIntent();
        assertTrue(chooser.isFinishing());

        // Picks the hidden and the untouched file by the checked path.
        File gone = checked.equals(first.getPath()) ? first : second;
        File kept = gone == first ? second : first;
        assertFalse(gone.exists());
        assertTrue(kept.exists());
        // The hidden photo also loses its MediaStore row.
        assertEquals(0, host.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                "_data=?", new String[]{gone.getPath()}, null).getCount());
        PriPhotoActivity activity = vaultWith(null);
        // The chooser's own result, fed to the grid, yields one bean whose source is the hidden
        // file and whose encrypted file exists.
        activity.onActivityResult(9, Activity.RESULT_OK, PhotoTestMedia.parcelled(result));
        assertEquals("1", text(activity, R.id.priphoto_tvphotos));
        PrivatePhotoBean bean = PriPhotoActivity.photos.get(0);
        assertEquals(gone.getPath(), bean.getSourcePhotoPath());
        assertTrue(new File(bean.getEncryptedPhotoPath()).exists());

        // The vault's own copy beside the kept photo is not offered again.
        assertTrue(new File(gone.getParent(), AppConfig.HIDDEN_PREFIX + gone.getName()).exists());
        PPChooiseActivity again = Robolectric.buildActivity(PPChooiseActivity.class).setup().get();
        ListView left = again.findViewById(R.id.ppchooise_listview);
        waitUntil(() -> left.getAdapter() != null);
        grid = left.getAdapter().getView(0, null, left).findViewById(R.id.item_photo_group_grid);
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void albumPagerReturnsItsChecksToTheChooser() throws Exception {
        VaultTestSupport.photo("a.png", 2);
        VaultTestSupport.photo("b.png", 1);
        PPChooiseActivity chooser = Robolectric.buildActivity(PPChooiseActivity.class).setup().get();
        ListView albums = chooser.findViewById(R.id.ppchooise_listview);
        waitUntil(() -> albums.getAdapter() != null);
        GridView grid = albums.getAdapter().getView(0, null, albums).findViewById(R.id.item_photo_group_grid);
        // Tapping the image, not the checkbox, opens the album pager for a result.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_ppchooise_ivphoto).performClick();
        Intent show = shadowOf(chooser).getNextStartedActivityForResult().intent;

        PPShowActivity pager = Robolectric.buildActivity(PPShowActivity.class, PhotoTestMedia.parcelled(show)).setup().get();
        // Checks the pager's first page, then leaves through the back view, which sets the result
        // and finishes.
        pager.findViewById(R.id.fragment_pic_checkbox).performClick();
        pager.findViewById(R.id.ppshow_ivback).performClick();
        assertTrue(pager.isFinishing());
        // The pager's result is handed back to the chooser by hand, as the system would.
        chooser.onActivityResult(10, Activity.RESULT_OK, PhotoTestMedia.parcelled(shadowOf(pager).getResultIntent()));
        // one of the album's two photos is checked on the pager's first page
        assertEquals(1, chooser.selectedPaths.size());
        assertTrue(chooser.findViewById(R.id.ppchooise_cons).isClickable());
    }

    @Test
    public void restoreAndDeleteTheCheckedPhotosOfTheGrid() throws Exception {
        File first = VaultTestSupport.photo("a.png", 2);
        // Kept so the restore can be checked byte for byte.
        byte[] original = VaultTestSupport.bytes(first);
        ArrayList<PrivatePhotoBean> photos = new ArrayList<>();
        // Hidden on its own so that photos.get(0) is known to be this file.
        photos.add(vault.hidePhoto(first.getPath()));
        photos.addAll(hidden("b.png"));
        PriPhotoActivity activity = vaultWith(photos);
        GridView grid = activity.findViewById(R.id.priphoto_gridview);
        // The grid's order need not match the list's: at is first's position, 0 or 1, and 1 - at
        // is the other.
        int at = grid.getAdapter().getItem(0).equals(photos.get(0)) ? 0 : 1;

        cell(grid, at).findViewById(R.id.item_pri_photo_checkbox).performClick();
        activity.findViewById(R.id.priphoto_ivrestore).performClick();
        click(activity.confirmDialog, R.id.dialog_confirm);
        // restoreThread turns null when the restore is over.
        waitUntil(() -> activity.restoreThread == null);
        // Restore rewrites the original bytes at the source path and removes only the checked
        // photo's encrypted file.
        assertArrayEquals(original, VaultTestSupport.bytes(first));
        assertFalse(new File(photos.get(0).getEncryptedPhotoPath()).exists());
        assertTrue(new File(photos.get(1).getEncryptedPhotoPath()).exists());
        // Closes the restore result before the delete starts.
        activity.okLayout.performClick();

        // Both cells are checked for the delete; the restored file of first must survive it, while
        // the second loses both its encrypted and its source file.
        cell(grid, at).findViewById(R.id.item_pri_photo_checkbox).performClick();
        cell(grid, 1 - at).findViewById(R.id.item_pri_photo_checkbox).performClick();
        activity.findViewById(R.id.priphoto_ivdelete).performClick();
        click(activity.confirmDialog, R.id.dialog_confirm);
        waitUntil(() -> activity.deleteThread == null);
        assertFalse(new File(photos.get(1).getEncryptedPhotoPath()).exists());
        assertFalse(new File(photos.get(1).getSourcePhotoPath()).exists());
        assertTrue(first.exists());
        // Only the toast's ending is checked, since the count in front of it does not follow the
        // files.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(activity.getString(R.string.pp_del_done)));
    }

    @Test
    public void detailPagerRestoresAndDeletesTheShownPhoto() throws Exception {
        ArrayList<PrivatePhotoBean> photos = hidden("a.png", "b.png");
        PriPhotoActivity grid = vaultWith(photos);
        GridView cells = grid.findViewById(R.id.priphoto_gridview);
        // Tapping a cell's image opens the detail pager for a result; the intent it started builds
        // that pager.
        cell(cells, 0).findViewById(R.id.item_pri_photo_iv).performClick();
        Intent launch = shadowOf(grid).getNextStartedActivityForResult().intent;

        PriPDetailActivity detail = Robolectric.buildActivity(PriPDetailActivity.class, PhotoTestMedia.parcelled(launch)).setup().get();
        assertEquals(2, detail.photoPager.getAdapter().getCount());
        PrivatePhotoBean shown = detail.photoList.get(0);
        // Restore here is checked at once with no wait: the source is back and the encrypted file
        // gone.
        detail.findViewById(R.id.priphoto_detail_linres).performClick();
        assertTrue(new File(shown.getSourcePhotoPath()).exists());
        assertFalse(new File(shown.getEncryptedPhotoPath()).exists());

        // The delete acts on the page now shown, so moving to page 1 picks the second bean.
        detail.photoPager.setCurrentItem(1);
        PrivatePhotoBean next = detail.photoList.get(1);
        detail.findViewById(R.id.priphoto_detail_lindel).performClick();
        assertFalse(new File(next.getEncryptedPhotoPath()).exists());
        assertFalse(new File(next.getSourcePhotoPath()).exists());
    }

    @Test
    public void lockGateClosesOnTheRightPassword() throws Exception {
        vault.storePassword("1234");
        PPLockActivity activity = Robolectric.buildActivity(PPLockActivity.class).setup().get();
        // The entry is checked only once correctPassword is loaded.
        waitUntil(() -> activity.correctPassword != null);
        EditText input = activity.findViewById(R.id.priphoto_ver_etpassword);
        // A wrong four-digit entry shows pass_error and leaves the gate open.
        input.setText("9999");
        waitUntil(() -> activity.getString(R.string.pass_error).equals(activity.stateText.getText().toString()));
        assertFalse(activity.isFinishing());
        input.setText("1234");
        waitUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recoveryBringsBackEveryEntryWithTheOldPassword() throws Exception {
        vault.storePassword("1234");
        hidden("a.png", "b.png");
        // The reinstall leaves the two hidden entries for recovery to find.
        VaultTestSupport.reinstall(host);
        PPResVerActivity activity = Robolectric.buildActivity(PPResVerActivity.class).setup().get();
        waitUntil(() -> activity.correctPassword != null);
        // Two characters alone leave the hint in place; only the confirm tap checks them and shows
        // pass_error.
        activity.passwordInput.setText("12");
        assertEquals(activity.getString(R.string.restoer_ver_hint), activity.stateText.getText().toString());
        activity.findViewById(R.id.priphoto_ver_res_tvconfirm).performClick();
        assertEquals(activity.getString(R.string.pass_error), activity.stateText.getText().toString());

        activity.passwordInput.setText("1234");
        activity.findViewById(R.id.priphoto_ver_res_tvconfirm).performClick();
        // Two recovered entries give "2" followed by the e_photos and recovered strings.
        String recovered = "2" + activity.getString(R.string.e_photos) + activity.getString(R.string.recovered);
        // the recover runnable sets recoverStopped before its done message reaches the handler: wait for the text too
        waitUntil(() -> activity.count == 2 && activity.recoverStopped.get() && recovered.equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_progress_tvmessage)).getText().toString()));
        assertEquals(2, activity.savedCount);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(recovered,
                ((TextView) progress.findViewById(R.id.dialog_progress_tvmessage)).getText().toString());
        // Recovery with the right password stores it again.
        assertTrue(PrivatePhotoUtils.hasStoredPassword(activity));
        // The progress dialog's OK opens the vault and finishes recovery.
        click(progress, R.id.dialog_progress_ok);
        assertEquals(PriPhotoActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oldVaultIsSetAsideOrDeletedThenSetUpAnew() throws Exception {
        vault.storePassword("1234");
        PrivatePhotoBean first = hidden("a.png").get(0);
        VaultTestSupport.reinstall(host);
        // Deleting the config file after a reinstall makes PhotoCleaner treat the hidden entry as
        // an old vault.
        assertTrue(PrivatePhotoUtils.getConfigFile().delete());
        new PhotoCleaner(host).startLoadTimer();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // Cancel on the first dialog, then confirm on the next, sets the vault aside: the
        // encrypted file moves to the cache folder under its own name.
        click(ShadowDialog.getLatestDialog(), R.id.dialog_cancel);
        click(ShadowDialog.getLatestDialog(), R.id.dialog_confirm);
        File aside = new File(PrivatePhotoUtils.getCacheDir(), new File(first.getEncryptedPhotoPath()).getName());
        waitUntil(aside::exists);
        assertFalse(new File(first.getEncryptedPhotoPath()).exists());
        // Either way the photo map ends empty or absent, and OK opens set-up.
        waitUntil(() -> PrivatePhotoUtils.loadPhotoMap() == null || PrivatePhotoUtils.loadPhotoMap().isEmpty());
        click(ShadowDialog.getLatestDialog(), R.id.dialog_progress_ok);
        assertEquals(PriPhotoSetActivity.class.getName(), started(host));

        PrivatePhotoBean second = hidden("b.png").get(0);
        // Reset so the wait below sees only the new dialog.
        ShadowDialog.reset();
        new PhotoCleaner(host).startLoadTimer();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // Confirming both dialogs deletes the entry's encrypted file instead of moving it.
        click(ShadowDialog.getLatestDialog(), R.id.dialog_confirm);
        click(ShadowDialog.getLatestDialog(), R.id.dialog_confirm);
        waitUntil(() -> !new File(second.getEncryptedPhotoPath()).exists());
        assertFalse(new File(second.getEncryptedPhotoPath()).exists());
        waitUntil(() -> PrivatePhotoUtils.loadPhotoMap() == null || PrivatePhotoUtils.loadPhotoMap().isEmpty());
        click(ShadowDialog.getLatestDialog(), R.id.dialog_progress_ok);
        assertEquals(PriPhotoSetActivity.class.getName(), started(host));
    }
}
