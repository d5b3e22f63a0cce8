/*
 * Decides where the private photo entry leads: the verify screen, the setup screen, or a dialog
 * about leftover vault files. It bases that choice on a stored password, a config file, repository
 * records and encrypted files, or on a ScanState. Listener and task classes call the static
 * helpers with this cleaner as argument, to show confirm dialogs, start progress dialogs and start
 * the delete and remove worker threads. Worker progress is handled by CleanMessageHandler through
 * the handler. releaseResources stops timers, threads, dialogs and pending handler messages, and
 * the owner should call it when the activity goes away.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;

import com.seltatro.master.clean.activity.PriPhotoSetActivity;
import com.seltatro.master.clean.activity.PriPhotoVerActivity;
import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PhotoCleaner {

    Activity activity;
    /**
     * new Handler(callback) binds to the constructing thread's Looper, so the constructor must run
     * on a thread that has one, normally the UI thread.
     */
    Handler handler;

    /**
     * All texts are read once in the constructor from the activity's resources.
     */
    private String loadingText;
    String deletingText;
    String deleteDoneText;
    String removingText;
    String removedText;
    String photosText;

    private ProgressDialogHelper loadingProgress;
    ProgressDialogHelper deletingProgress;
    ProgressDialogHelper removingProgress;

    Dialog confirmDialog;
    Dialog deleteConfirmDialog;
    Dialog restoreDialog;

    /**
     * Each timer runs one task once, with no delay: PhotoProcessTask for timer and
     * StatusReportTask for loadTimer.
     */
    Timer timer;
    Timer loadTimer;

    /**
     * A non-null thread blocks starting another one of the same kind; each cancel flag is created
     * per mode in startProcessTimer and set by releaseResources.
     */
    Thread deleteThread;
    AtomicBoolean deleteCancelFlag;
    Thread removeThread;
    AtomicBoolean removeCancelFlag;

    List<PrivatePhotoBean> photoList;
    PrivatePhotoStore privatePhotoStore;

    int processedCount;
    int totalCount;

    // Progress of the old vault's delete and set-aside workers (CleanMessageHandler)
    int deletedCount, deletedSuccessCount, deletingTotal;
    int removedCount, removedSuccessCount, removingTotal;

    int delayMillis;
    int lastStatus;

    /**
     * Field initializers run before the constructor body, so this callback already exists when the
     * Handler is built.
     */
    private Handler.Callback handlerCallback = new CleanMessageHandler(this);

    public PhotoCleaner(final Activity activity) {
        this.activity = activity;
        this.handler = new Handler(this.handlerCallback);
        this.loadingProgress = new ProgressDialogHelper(activity);
        // Repository of hidden-photo records, used by navigateToNext and deletePhotos.
        this.privatePhotoStore = new PrivatePhotoManager(activity);

        Resources res = activity.getResources();
        this.loadingText = res.getString(R.string.loading);
        this.deletingText = res.getString(R.string.deleting);
        this.deleteDoneText = res.getString(R.string.pp_del_done);
        this.removingText = res.getString(R.string.removing);
        this.removedText = res.getString(R.string.removed);
        this.photosText = res.getString(R.string.e_photos);
    }

    /**
     * Only assignment of deleteThread in this class, and nothing here sets it back to null, so
     * later calls do nothing while the field still holds the first thread.
     */
    static void startDeleteThread(final PhotoCleaner cleaner, final List photos) {
        if (cleaner.deleteThread == null) {
            cleaner.deleteThread = new Thread(new DeletePhotosRunnable(cleaner, photos));
            cleaner.deleteThread.start();
        }
    }

    /**
     * Same single-start guard as startDeleteThread, for the remove worker running PhotoBatchTask.
     */
    static void startRemoveThread(final PhotoCleaner cleaner, final List photos) {
        if (cleaner.removeThread == null) {
            cleaner.removeThread = new Thread(new PhotoBatchTask(cleaner, photos));
            cleaner.removeThread.start();
        }
    }

    /**
     * Static bridge so listener classes can reach the private showActionDialog.
     */
    static void requestActionDialog(final PhotoCleaner cleaner, final Activity activity, final int mode) {
        cleaner.showActionDialog(activity, mode);
    }

    /**
     * Creates a new progress dialog each call and stores the list size both as deletingTotal and
     * as the dialog's maximum, so progress counts can be compared with it.
     */
    static void showDeletingProgress(final PhotoCleaner cleaner, final List photos) {
        cleaner.deletingProgress = new ProgressDialogHelper(cleaner.activity);
        cleaner.deletingTotal = photos.size();
        DeleteProgressListener listener = new DeleteProgressListener(cleaner);
        cleaner.deletingProgress.show(cleaner.deletingText, photos.size(), listener);
    }

    /**
     * photoList is reset on every call, even when an existing timer keeps the process task from
     * being scheduled again. Mode 2 creates the delete cancel flag and mode 3 the remove flag; any
     * other mode creates neither.
     */
    static void startProcessTimer(final PhotoCleaner cleaner, final int mode) {
        cleaner.photoList = new ArrayList<>();
        if (cleaner.timer == null) {
            cleaner.timer = new Timer();
            cleaner.timer.schedule(new PhotoProcessTask(cleaner, mode), 0L);
        }
        if (mode == 2) {
            cleaner.deleteCancelFlag = new AtomicBoolean(false);
        } else if (mode == 3) {
            cleaner.removeCancelFlag = new AtomicBoolean(false);
        }
    }

    /**
     * Passes no confirm text, so the confirm button keeps the text from the layout.
     */
    static void showRestoreConfirmDialog(final PhotoCleaner cleaner, final Activity activity) {
        cleaner.restoreDialog = createConfirmDialog(activity,
                activity.getResources().getString(R.string.restore_confirm_dialog_msg),
                null, new RestoreConfirmClickListener(cleaner), new RestoreCancelClickListener(cleaner, activity));
        cleaner.restoreDialog.show();
    }

    /**
     * Mode 4 swaps in the cancel message and the ignore label; every other mode shows the restore
     * message with a delete button.
     */
    static void showDeleteConfirmDialog(final PhotoCleaner cleaner, final Activity activity, final int mode) {
        Resources res = activity.getResources();
        String message = res.getString(R.string.restore_confirm_dialog_msg);
        String okText = res.getString(R.string.delete);
        if (mode == 4) {
            message = res.getString(R.string.delete_cancel_dialog_msg);
            okText = res.getString(R.string.ignore);
        }
        cleaner.deleteConfirmDialog = createConfirmDialog(activity, message, okText,
                new DeleteConfirmClickListener(cleaner, mode), new DeleteCancelClickListener(cleaner, activity));
        cleaner.deleteConfirmDialog.show();
    }

    // Drops the finished load timer; the returned value is always null.
    static Timer clearLoadTimer(final PhotoCleaner cleaner) {
        cleaner.loadTimer = null;
        return null;
    }

    /**
     * Mirror of showDeletingProgress for the remove worker, recording removingTotal.
     */
    static void showRemovingProgress(final PhotoCleaner cleaner, final List photos) {
        cleaner.removingProgress = new ProgressDialogHelper(cleaner.activity);
        cleaner.removingTotal = photos.size();
        RemoveProgressListener listener = new RemoveProgressListener(cleaner);
        cleaner.removingProgress.show(cleaner.removingText, photos.size(), listener);
    }

    /**
     * Creates the cache, data and temp directories when missing. Then, if the private root path is
     * not empty, it writes each marker file only when it is absent, so repeated calls leave
     * existing files untouched. Marker contents come from entries of
     * AppConfig.ENCRYPTED_MARKER_CONTENTS decrypted with one shared key.
     */
    public static void createStorageFolders() {
        String cacheDir = PrivatePhotoUtils.getCacheDir();
        createDirectory(cacheDir);
        String dataDir = PrivatePhotoUtils.getDataDir();
        createDirectory(dataDir);
        String tempDir = PrivatePhotoUtils.getTempDir();
        createDirectory(tempDir);

        String dirPath = StorageUtils.joinStoragePath(AppConfig.PRIVATE_ROOT_DIR);

        // An empty root path skips all marker files, but the three directories above are still
        // created.
        if (!StringUtils.isEmpty(dirPath)) {

            File readmeFile = new File(dirPath,
                    "_\u6b64\u6587\u4ef6\u5939\u5305\u542b\u7167\u7247\u7684\u52a0\u5bc6\u6587\u4ef6\uff0c\u8bf7\u52ff\u5220\u9664!"
                    + AppConfig.MARKER_SUFFIX);
            // Same existence check as createFileIfMissing, written out inline for the readme-style
            // file whose name and content share one text.
            if (!readmeFile.exists()) {
                FileUtils.copyFile(
                        "_\u6b64\u6587\u4ef6\u5939\u5305\u542b\u7167\u7247\u7684\u52a0\u5bc6\u6587\u4ef6\uff0c\u8bf7\u52ff\u5220\u9664!",
                        readmeFile);
            }

            File fol = new File(dirPath, AppConfig.MARKER_NAME + AppConfig.MARKER_SUFFIX);
            createFileIfMissing(fol, AppConfig.MARKER_NAME);

            // fol is reused for each marker; each file pairs a fixed directory and name with its
            // own decrypted content entry.
            fol = new File(cacheDir, AppConfig.CACHE_MARKER_FILE);
            String fileName1 = CryptoUtil.decrypt(AppConfig.ENCRYPTED_MARKER_CONTENTS[0], AppConfig.MARKER_CONTENT_KEY);
            createFileIfMissing(fol, fileName1);

            File dataFile = new File(dataDir, AppConfig.DATA_MARKER_FILE);
            String fileName2 = CryptoUtil.decrypt(AppConfig.ENCRYPTED_MARKER_CONTENTS[10], AppConfig.MARKER_CONTENT_KEY);
            createFileIfMissing(dataFile, fileName2);

            fol = new File(tempDir, AppConfig.TEMP_MARKER_FILE);
            fileName1 = CryptoUtil.decrypt(AppConfig.ENCRYPTED_MARKER_CONTENTS[3], AppConfig.MARKER_CONTENT_KEY);
            createFileIfMissing(fol, fileName1);

            fol = new File(dirPath, AppConfig.PRIMARY_ROOT_MARKER_FILE);
            fileName1 = CryptoUtil.decrypt(AppConfig.ENCRYPTED_MARKER_CONTENTS[2], AppConfig.MARKER_CONTENT_KEY);
            createFileIfMissing(fol, fileName1);

            fol = new File(dirPath, AppConfig.SECONDARY_ROOT_MARKER_FILE);
            fileName1 = CryptoUtil.decrypt(AppConfig.ENCRYPTED_MARKER_CONTENTS[6], AppConfig.MARKER_CONTENT_KEY);
            createFileIfMissing(fol, fileName1);

            fol = new File(dirPath, AppConfig.TERTIARY_ROOT_MARKER_FILE);
            fileName1 = CryptoUtil.decrypt(AppConfig.ENCRYPTED_MARKER_CONTENTS[7], AppConfig.MARKER_CONTENT_KEY);
            createFileIfMissing(fol, fileName1);

        }

    }

    /**
     * Only existence is checked, so an existing file with other content is never replaced.
     */
    private static void createFileIfMissing(final File file, final String content) {
        if (!file.exists()) {
            FileUtils.copyFile(content, file);
        }
    }

    /**
     * mkdirs also creates missing parent directories; its boolean result is ignored here, and an
     * empty path does nothing.
     */
    private static void createDirectory(final String dirPath) {
        if (!StringUtils.isEmpty(dirPath)) {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }

    /**
     * At most one status task is scheduled while loadTimer is set; once clearLoadTimer nulls the
     * field, a later call schedules a new one.
     */
    public final void startLoadTimer() {
        if (loadTimer == null) {
            loadTimer = new Timer();
            loadTimer.schedule(new StatusReportTask(this), 0);
        }
    }

    /**
     * A scanned state always opens the verify screen, whatever isHidden holds. When not scanned,
     * records are deleted first if isDeleted is set. Then isSelectedAll picks the dialog: mode 2
     * when not hidden, mode 1 when hidden; otherwise the setup screen opens. For example,
     * unscanned, hidden, deleted and not selected-all deletes the photos, then opens
     * PriPhotoSetActivity. A null state does nothing.
     */
    public final void navigateByState(final ScanState state) {
        if (state != null) {
            final boolean isScanned = state.isScanned();
            final boolean isHidden = state.isHidden();
            final boolean isDeleted = state.isDeleted();
            final boolean isSelectedAll = state.isSelectedAll();
            final List<PrivatePhotoBean> photos = state.getPhotos();

            if (isScanned && isHidden) {
                ActivityNavigator.navigate(activity, PriPhotoVerActivity.class);
            } else if (!isScanned && !isHidden) {
                if (isDeleted) {
                    deletePhotos(photos);
                }
                if (!isSelectedAll) {
                    ActivityNavigator.navigate(activity, PriPhotoSetActivity.class);
                } else {
                    showActionDialog(activity, 2);
                }
            } else if (!isScanned && isHidden) {
                if (isDeleted) {
                    deletePhotos(photos);
                }
                if (isSelectedAll) {
                    showActionDialog(activity, 1);
                } else {
                    ActivityNavigator.navigate(activity, PriPhotoSetActivity.class);
                }
            } else if (isScanned && !isHidden) {
                ActivityNavigator.navigate(activity, PriPhotoVerActivity.class);
            }
        }
    }

    /**
     * Works like navigateByState but reads disk and repository state. With a stored password, the
     * verify screen opens. Otherwise leftover records are deleted first, and encrypted files lead
     * to dialog mode 1 or 2, depending on whether the config file exists.
     */
    public final void navigateToNext() {
        boolean passwordStored = PrivatePhotoUtils.hasStoredPassword(activity);
        boolean configFileExists = PrivatePhotoUtils.hasConfigFile();
        List<PrivatePhotoBean> photos = privatePhotoStore.getAll();
        boolean hasPhotos = !CollectionUtils.isEmpty(photos);

        // Encrypted files are checked separately from the repository records, so records can be
        // deleted while the dialog is still chosen from files on disk.
        boolean hasEncryptedFiles = PrivatePhotoUtils.hasPrivateFiles();

        // A stored password leads to the verify screen whether or not the config file exists. For
        // example, with no password, an existing config file, two records and encrypted files
        // present, both records are deleted, then dialog mode 1 is shown.
        if (passwordStored && configFileExists) {
            ActivityNavigator.navigate(activity, PriPhotoVerActivity.class);
        } else if (!passwordStored && !configFileExists) {
            if (hasPhotos) {
                deletePhotos(photos);
            }
            if (!hasEncryptedFiles) {
                ActivityNavigator.navigate(activity, PriPhotoSetActivity.class);
            } else {
                showActionDialog(activity, 2);
            }
        } else if (!passwordStored && configFileExists) {
            if (hasPhotos) {
                deletePhotos(photos);
            }
            if (hasEncryptedFiles) {
                showActionDialog(activity, 1);
            } else {
                ActivityNavigator.navigate(activity, PriPhotoSetActivity.class);
            }
        } else if (passwordStored && !configFileExists) {
            ActivityNavigator.navigate(activity, PriPhotoVerActivity.class);
        }
    }

    /**
     * Mode 2 shows the delete message with Delete and Ignore buttons; every other mode shows the
     * restore message with Restore and Delete. Both listeners receive the mode and act on it.
     */
    private void showActionDialog(final Activity activity,
                                  final int mode) {
        Resources res = activity.getResources();
        String title = res.getString(R.string.restore_dialog_msg);
        String okText = res.getString(R.string.restore);
        String cancelText = res.getString(R.string.delete);
        if (mode == 2) {
            okText = res.getString(R.string.delete);
            cancelText = res.getString(R.string.ignore);
            title = res.getString(R.string.delete_dialog_msg);
        }

        DialogBuilder builder = DialogHelper.createLayoutDialog(activity);
        builder.setMessage(title)
                .setButtonText(R.id.dialog_confirm, okText)
                .setButtonClick(R.id.dialog_confirm, new OldVaultConfirmClickListener(this, mode, activity))
                .setButtonText(R.id.dialog_cancel, cancelText)
                .setButtonClick(R.id.dialog_cancel, new OldVaultCancelClickListener(this, mode, activity));
        // Overwrites confirmDialog, so an earlier dialog from this method is no longer reachable
        // by releaseResources.
        this.confirmDialog = builder.build();
        // Not cancelable, so only the two buttons close the dialog.
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    /**
     * Cancel flags are set before the threads are stopped, so workers that poll them can end on
     * their own. Pending handler messages are cleared last, so no queued progress update touches
     * dismissed dialogs. Everything shares one try, so an exception in an early step skips the
     * rest.
     */
    public final void releaseResources() {
        try {
            TimerUtils.cancel(loadTimer);
            if (deleteCancelFlag != null) {
                deleteCancelFlag.set(true);
            }
            if (removeCancelFlag != null) {
                removeCancelFlag.set(true);
            }
            ThreadUtils.stopThread(deleteThread);
            ThreadUtils.stopThread(removeThread);
            if (deletingProgress != null) {
                deletingProgress.dismiss();
            }
            if (removingProgress != null) {
                removingProgress.dismiss();
            }
            TimerUtils.cancel(timer);
            DialogHelper.dismissDialog(deleteConfirmDialog);
            DialogHelper.dismissDialog(restoreDialog);
            DialogHelper.dismissDialog(confirmDialog);
            if (handler != null) {
                // A null token removes every pending callback and message on this handler.
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a non-cancelable dialog from the shared layout. An empty or null confirm text keeps
     * the layout's label.
     */
    static Dialog createConfirmDialog(final Activity activity,
                                      final String content,
                                      final String priBtnText,
                                      final View.OnClickListener priClick,
                                      final View.OnClickListener secClick) {
        final DialogBuilder builder = DialogHelper.createLayoutDialog(activity);
        if (!StringUtils.isEmpty(priBtnText)) {
            builder.setButtonText(R.id.dialog_confirm, priBtnText);
        }
        String secBtnText = null;
        if (!StringUtils.isEmpty(secBtnText)) {
            builder.setButtonText(R.id.dialog_cancel, secBtnText);
        }
        builder.setMessage(content)
                .setButtonClick(R.id.dialog_confirm, priClick)
                .setButtonClick(R.id.dialog_cancel, secClick);
        final Dialog dialog = builder.build();
        dialog.setCancelable(false);
        return dialog;
    }


    /**
     * Deletes records one by one through the store; a null or empty list does nothing.
     */
    private void deletePhotos(final List<PrivatePhotoBean> photos) {
        if (!CollectionUtils.isEmpty(photos)) {
            for (final PrivatePhotoBean photo : photos) {
                privatePhotoStore.deleteHiddenPhoto(photo);
            }
        }
    }

}
