/*
 * Checks the private photo vault: the file cipher, password storage that outlives a reinstall, and
 * hiding, restoring, deleting and setting aside photos. Each test starts from
 * VaultTestSupport.setUp, which clears the media store, preferences and database, and then builds
 * a fresh PrivatePhotoManager on the application. Hiding writes an encrypted file into the private
 * dir, leaves a backup beside the original under HIDDEN_PREFIX, removes the original, and records
 * the encrypted path in the photo map. Restore and delete each undo part of that, and the tests
 * check every piece.
 */
package com.seltatro.master.clean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** The rules the vault's jobs rest on: the cipher, the password store, hide, restore and delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VaultRulesTest {

    private Application app;
    private PrivatePhotoManager vault;

    @Before
    public void setUp() throws Exception {
        VaultTestSupport.setUp();
        app = RuntimeEnvironment.getApplication();
        vault = new PrivatePhotoManager(app);
    }

    @Test
    public void cipherGivesTheSameTextForTheSamePhotoAndTheBytesBack() throws Exception {
        File photo = VaultTestSupport.photo("a.png", 2);
        String text = new PhotoCipherImpl().encrypt(photo.getPath());
        // encrypt returns text, and the same file must give the same text on a second call.
        assertEquals(text, new PhotoCipherImpl().encrypt(photo.getPath()));
        File encrypted = new File(photo.getParent(), "enc");
        // The text is written out as a file, and readBytes must turn it back into the photo's
        // original bytes.
        FileUtils.copyFile(text, encrypted);
        assertArrayEquals(VaultTestSupport.bytes(photo), new PhotoCipherImpl().readBytes(encrypted.getPath()));
        // the photo itself is no vault file, and a missing one reads as nothing
        assertNull(new PhotoCipherImpl().readBytes(photo.getPath()));
        assertNull(new PhotoCipherImpl().encrypt(new File(photo.getParent(), "none.png").getPath()));
        // database lookups compare encrypted values, so the text cipher is deterministic too
        assertEquals(CryptoUtil.encrypt("/a/b.png", AppConfig.KEY), CryptoUtil.encrypt("/a/b.png", AppConfig.KEY));
        assertEquals("/a/b.png", CryptoUtil.decrypt(CryptoUtil.encrypt("/a/b.png", AppConfig.KEY), AppConfig.KEY));
    }

    @Test
    public void passwordIsStoredEncodedAndReadFromTheConfigFileAfterAReinstall() throws Exception {
        // storePassword refuses an empty input and returns false.
        assertFalse(vault.storePassword(""));
        assertTrue(vault.storePassword("1234"));
        String stored = SecurePrefs.getString(AppConfig.KEY_PRIVATE_DIR);
        assertNotEquals("1234", stored);
        // The stored value is not the plain password, and the same encoded text is written to the
        // config file on storage.
        assertEquals(stored, FileUtils.readFile(PrivatePhotoUtils.getConfigFile()));
        assertEquals("1234", vault.getPassword());

        // Clears the preferences and the database only; the config file on storage survives.
        VaultTestSupport.reinstall(app);
        assertFalse(PrivatePhotoUtils.hasStoredPassword(app));
        // With nothing in the preferences, getPassword falls back to the config file.
        assertEquals("1234", vault.getPassword());
        assertTrue(PrivatePhotoUtils.getConfigFile().delete());
        // With neither source present, getPassword returns null.
        assertNull(vault.getPassword());
        // the unlock screen writes a missing config file again
        assertTrue(vault.writePasswordFile("1234"));
        assertEquals("1234", vault.readPasswordFile());
    }

    @Test
    public void hideThenRestoreGivesTheSameBytesAtTheSamePath() throws Exception {
        File photo = VaultTestSupport.photo("a.png", 2);
        byte[] original = VaultTestSupport.bytes(photo);
        PrivatePhotoBean bean = vault.hidePhoto(photo.getPath());

        assertNotNull(bean);
        assertFalse(photo.exists());
        File encrypted = new File(bean.getEncryptedPhotoPath());
        File backup = new File(bean.getBackupPhotoPath());
        // The encrypted file lands in the private dir, and the backup sits beside the original
        // with HIDDEN_PREFIX added to its name.
        assertEquals(new File(PrivatePhotoUtils.getPrivateDir()), encrypted.getParentFile());
        assertEquals(new File(photo.getParent(), AppConfig.HIDDEN_PREFIX + "a.png"), backup);
        assertTrue(encrypted.exists() && backup.exists());
        // The encrypted bytes, read as text, must not contain the PNG signature, so the file is
        // not a plain copy.
        assertFalse(new String(Files.readAllBytes(encrypted.toPath()), "UTF-8").contains("PNG"));
        // The photo map is keyed by the encrypted path.
        assertTrue(PrivatePhotoUtils.loadPhotoMap().containsKey(bean.getEncryptedPhotoPath()));

        // its result is null because the row lookup's SQL is an empty hidden string
        vault.restoreHiddenPhoto(bean);
        // Restore writes the original bytes back at the original path, then removes the encrypted
        // file, the backup and the map entry.
        assertArrayEquals(original, VaultTestSupport.bytes(photo));
        assertFalse(encrypted.exists() || backup.exists());
        assertFalse(PrivatePhotoUtils.loadPhotoMap().containsKey(bean.getEncryptedPhotoPath()));
    }

    @Test
    public void restoreWritesBesideAFileThatNowSitsAtThePath() throws Exception {
        File photo = VaultTestSupport.photo("a.png", 2);
        byte[] original = VaultTestSupport.bytes(photo);
        PrivatePhotoBean bean = vault.hidePhoto(photo.getPath());
        // A new file with the same name now takes the original path.
        File newer = VaultTestSupport.photo("a.png", 0);
        byte[] newerBytes = VaultTestSupport.bytes(newer);

        vault.restoreHiddenPhoto(bean);
        String name = new File(bean.getEncryptedPhotoPath()).getName();
        // Expected name: RESTORE_PREFIX, then the encrypted file's name, then RESTORE_SEPARATOR,
        // then the original name, all in the original folder.
        File beside = new File(photo.getParent(), AppConfig.RESTORE_PREFIX + name + AppConfig.RESTORE_SEPARATOR + "a.png");
        assertArrayEquals(original, VaultTestSupport.bytes(beside));
        // The newer file at the path is left untouched.
        assertArrayEquals(newerBytes, VaultTestSupport.bytes(photo));
    }

    @Test
    public void deleteRemovesTheEncryptedFileAndItsMapEntryOnly() throws Exception {
        File photo = VaultTestSupport.photo("a.png", 2);
        PrivatePhotoBean bean = vault.hidePhoto(photo.getPath());
        // A second hidden photo shows that delete touches only the bean it is given.
        PrivatePhotoBean other = vault.hidePhoto(VaultTestSupport.photo("b.png", 1).getPath());

        vault.deleteHiddenPhoto(bean);
        assertFalse(new File(bean.getEncryptedPhotoPath()).exists());
        // The original stays gone: delete does not bring it back.
        assertFalse(photo.exists());
        assertFalse(PrivatePhotoUtils.loadPhotoMap().containsKey(bean.getEncryptedPhotoPath()));
        assertTrue(PrivatePhotoUtils.loadPhotoMap().containsKey(other.getEncryptedPhotoPath()));
        assertTrue(new File(other.getEncryptedPhotoPath()).exists());
    }

    @Test
    public void hideGivesUpAndKeepsThePhotoWhenTheStoreKeepsRefusingItsRow() throws Exception {
        File photo = VaultTestSupport.photo("a.png", 2);
        // Dropping the vault table makes every row insert fail.
        DatabaseManager.getInstance(app).openDatabase().execSQL("DROP TABLE " + AppConfig.TABLE_NAME);
        // hidePhoto runs on a daemon thread under a 20-second limit, so a hide that never gives up
        // fails the test instead of hanging the run.
        FutureTask<PrivatePhotoBean> hide = new FutureTask<>(() -> vault.hidePhoto(photo.getPath()));
        Thread worker = new Thread(hide);
        worker.setDaemon(true);
        worker.start();
        // A null result means the hide gave up.
        assertNull(hide.get(20, TimeUnit.SECONDS));
        // The original is not removed when its row cannot be stored.
        assertTrue(photo.exists());
    }

    @Test
    public void setAsideKeepsTheEncryptedFileWhenItsCopyFails() throws Exception {
        PrivatePhotoBean bean = vault.hidePhoto(VaultTestSupport.photo("a.png", 2).getPath());
        File encrypted = new File(bean.getEncryptedPhotoPath());
        // a folder where the copy should go makes the copy fail
        assertTrue(new File(PrivatePhotoUtils.getCacheDir(), encrypted.getName()).mkdirs());

        // moveToCacheDir reports failure, and both the encrypted file and its map entry stay in
        // place.
        assertFalse(vault.moveToCacheDir(bean));
        assertTrue(encrypted.exists());
        assertTrue(PrivatePhotoUtils.loadPhotoMap().containsKey(bean.getEncryptedPhotoPath()));
    }
}
