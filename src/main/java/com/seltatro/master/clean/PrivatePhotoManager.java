package com.seltatro.master.clean;

import android.content.Context;

import com.google.gson.Gson;
import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 私有照片管理器
 * 负责私有照片的加密、解密、存储和文件操作
 */
public final class PrivatePhotoManager implements PrivatePhotoStore {

    private Context context;
    private PhotoCipher cipher;
    private PhotoDao photoDao;
    private VaultPasswordCodec passwordCodec;

    /**
     * The context is kept for preferences, event logging and media-store removal. With a null
     * context, saveEncodedPassword and getStoredPassword return early.
     */
    public PrivatePhotoManager(Context context) {
        this.context = context;
        this.cipher = new PhotoCipherImpl();
        this.photoDao = new PhotoDao(context);
        this.passwordCodec = new VaultPasswordCodecImpl();
    }

    /**
     * Stores a photo. The cipher output is written to a new unique path in the private directory
     * and to a backup path, the bean is recorded, the encrypted map file is updated, and the
     * source is deleted. Returns the bean only when the source is deleted; any other outcome,
     * including an exception, returns null. Files already written stay in place on a later
     * failure.
     */
    @Override
    public PrivatePhotoBean hidePhoto(String photoPath) {
        if (StringUtils.isEmpty(photoPath)) {
            return null;
        }
        
        String storeDir = PrivatePhotoUtils.getPrivateDir();
        if (StringUtils.isEmpty(storeDir)) {
            return null;
        }

        try {
            // 确保存储目录存在
            File dir = new File(storeDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // 加密原始照片
            String encryptedText = cipher.encrypt(photoPath);
            if (StringUtils.isEmpty(encryptedText)) {
                return null;
            }
            
            // 生成唯一加密文件路径
            String encryptedPath = PrivatePhotoUtils.generateUniquePath(photoDao, storeDir);
            
            // 写入加密路径
            boolean success = FileUtils.copyFile(encryptedText, encryptedPath);
            
            // 生成备份文件路径
            String cleanPath = photoPath;
            // Cuts at the last occurrence of the prefix anywhere in the path, directory names
            // included.
            if (cleanPath.contains(AppConfig.HIDDEN_PREFIX)) {
                int index = cleanPath.lastIndexOf(AppConfig.HIDDEN_PREFIX);
                cleanPath = cleanPath.substring(0, index);
            }
            
            String backupPath;
            // The backup keeps the source directory and puts HIDDEN_PREFIX before the file name
            // unless it is already there. A path without a separator gets the prefix on the whole
            // string.
            if (cleanPath.contains(File.separator)) {
                File file = new File(cleanPath);
                String fileName = file.getName();
                if (!fileName.startsWith(AppConfig.HIDDEN_PREFIX)) {
                    fileName = AppConfig.HIDDEN_PREFIX + fileName;
                    String parentPath = cleanPath.substring(0, cleanPath.lastIndexOf(File.separator));
                    // The substring stops before the last separator, so it is added back, e.g.
                    // "/a/b.jpg" gives "/a" and then "/a/".
                    if (!parentPath.endsWith(File.separator)) {
                        parentPath += File.separator;
                    }
                    backupPath = parentPath + fileName;
                } else {
                    backupPath = cleanPath;
                }
            } else {
                if (!cleanPath.startsWith(AppConfig.HIDDEN_PREFIX)) {
                    backupPath = AppConfig.HIDDEN_PREFIX + cleanPath;
                } else {
                    backupPath = cleanPath;
                }
            }
            
            // 写入备份路径
            FileUtils.copyFile(encryptedText, backupPath);
            
            // 记录加密事件
            StatsEventFactory.createEvent(context)
                    .event(AppConfig.EVENT_ENCRYPT)
                    .put(15, photoPath)
                    .put(16, encryptedPath)
                    .put(17, backupPath)
                    .send();

            // Checked only after the backup copy and the event, so both happen even when the main
            // copy failed.
            if (!success) {
                return null;
            }

            // 创建私有照片对象
            long currentTime = System.currentTimeMillis();
            // The constructor order is source, encrypted, backup, current time, source file date,
            // current date.
            String eDate = DateFormats.getTimeFormat().format(currentTime);
            String createTime = DateFormats.getDateFormat().format(FileUtils.lastModified(photoPath));
            String encryptedTime = DateFormats.getDateFormat().format(currentTime);
            PrivatePhotoBean photoBean = new PrivatePhotoBean(photoPath, encryptedPath, 
                    backupPath, eDate, createTime, encryptedTime);
            
            // 保存照片记录，直到成功
            boolean inserted = photoDao.insertPhoto(photoBean);
            // Repeats until insertPhoto returns true or the source path has its row (insertPhoto
            // refuses a path already recorded). After three failed tries the source stays and null
            // is returned.
            int tries = 1;
            while (!inserted && StringUtils.isEmpty(photoDao.getEncryptedPath(photoPath))) {
                if (tries++ == 3) {
                    return null;
                }
                inserted = photoDao.insertPhoto(photoBean);
            }

            // 更新照片映射文件
            Map<String, PrivatePhotoBean> photoMap = PrivatePhotoUtils.loadPhotoMap();
            // A map that cannot be loaded starts empty, so the saved file then holds only this
            // entry.
            if (photoMap == null) {
                photoMap = new HashMap<>();
            }

            String mapFilePath = PrivatePhotoUtils.getMapFilePath();
            boolean canSaveMap = true;
            // The data directory is created only when the map file is absent. Saving is skipped
            // only when the data directory path is empty.
            if (StringUtils.isEmpty(mapFilePath) || !new File(mapFilePath).exists()) {
                String dataDir = PrivatePhotoUtils.getDataDir();
                if (!StringUtils.isEmpty(dataDir)) {
                    File file = new File(dataDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                } else {
                    canSaveMap = false;
                }
            }
            
            if (canSaveMap) {
                // Read again because the first lookup may have come back empty before the
                // directory existed.
                mapFilePath = PrivatePhotoUtils.getMapFilePath();
                // Keyed by the encrypted path, which generateUniquePath makes distinct per stored
                // photo.
                photoMap.put(encryptedPath, photoBean);
                String mapJson = new Gson().toJson(photoMap);
                String encryptedMap = CryptoUtil.encrypt(mapJson, AppConfig.MAP_KEY);
                FileUtils.copyFile(encryptedMap, mapFilePath);
            }
            
            // 删除原始文件
            if (success && FileUtils.delete(photoPath)) {
                MediaUtils.deleteMediaByPath(context, photoPath);
                return photoBean;
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return null;
    }

    /**
     * An empty path gives null without calling the cipher.
     */
    @Override
    public byte[] readBytes(String encryptedPath) {
        if (StringUtils.isEmpty(encryptedPath)) {
            return null;
        }
        return cipher.readBytes(encryptedPath);
    }

    /**
     * A null photo gives null. Otherwise delegates to readBytes with the encrypted path.
     */
    @Override
    public byte[] toBytes(PrivatePhotoBean photo) {
        if (photo == null) {
            return null;
        }
        return readBytes(photo.getEncryptedPhotoPath());
    }

    /**
     * Deletes the encrypted file, then its store row and map entry. If the file deletion fails,
     * nothing else is touched. The map entry goes whenever the file deletion succeeded, but the
     * photo is returned only if the row deletion also succeeded.
     */
    @Override
    public PrivatePhotoBean deleteHiddenPhoto(PrivatePhotoBean photo) {
        if (photo == null) {
            return null;
        }
        
        String encryptedPath = photo.getEncryptedPhotoPath();
        if (StringUtils.isEmpty(encryptedPath)) {
            return null;
        }

        try {
            if (FileUtils.delete(encryptedPath)) {
                boolean deleted = photoDao.deletePhoto(encryptedPath);
                PrivatePhotoUtils.removePhoto(encryptedPath);
                if (deleted) {
                    return photo;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return null;
    }

    /**
     * Restores a photo. A missing source or encrypted path is looked up from the other through
     * photoDao, and both missing gives null.
     */
    @Override
    public PrivatePhotoBean restoreHiddenPhoto(PrivatePhotoBean photo) {
        if (photo == null) {
            return null;
        }
        
        String originalPath = photo.getSourcePhotoPath();
        String encryptedPath = photo.getEncryptedPhotoPath();
        String backupPath = photo.getBackupPhotoPath();
        
        try {
            if (StringUtils.isEmpty(originalPath) && StringUtils.isEmpty(encryptedPath)) {
                return null;
            }
            
            if (StringUtils.isEmpty(originalPath)) {
                originalPath = photoDao.getSourcePath(encryptedPath);
            }
            if (StringUtils.isEmpty(originalPath)) {
                return null;
            }
            
            if (StringUtils.isEmpty(encryptedPath)) {
                encryptedPath = photoDao.getEncryptedPath(originalPath);
            }
            if (StringUtils.isEmpty(encryptedPath)) {
                return null;
            }
            
            byte[] decryptedData = cipher.readBytes(encryptedPath);
            if (PhotoFileScanner.isEmpty(decryptedData)) {
                return null;
            }
            
            File originalFile = new File(originalPath);
            String restorePath;
            // When a file already sits at the source path, the restore uses a new name beside it
            // so that file is not overwritten.
            if (originalFile.exists()) {
                File encryptedFile = new File(encryptedPath);
                String encryptedFileName = encryptedFile.getName();
                String originalFileName = originalFile.getName();
                String parentPath = originalFile.getParent();
                String newFileName = AppConfig.RESTORE_PREFIX + encryptedFileName + AppConfig.RESTORE_SEPARATOR + originalFileName;
                File restoredFile = new File(parentPath, newFileName);
                restorePath = restoredFile.getCanonicalPath();
            } else {
                restorePath = originalPath;
            }
            
            boolean restored = false;
            if (decryptedData != null && decryptedData.length != 0 && !StringUtils.isEmpty(restorePath)) {
                File restoreFile = new File(restorePath);
                restored = FileUtils.writeBytes(decryptedData, restoreFile);
            }
            
            // After a successful write, the backup is deleted and deleteHiddenPhoto removes the
            // encrypted file and record, at the path looked up if the bean had none. Null is
            // returned if that removal fails, though the file was restored.
            if (restored) {
                if (!StringUtils.isEmpty(backupPath)) {
                    FileUtils.delete(backupPath);
                }
                photo.setEncryptedPhotoPath(encryptedPath);
                return deleteHiddenPhoto(photo);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return null;
    }

    /**
     * Stores the encoded password under KEY_PRIVATE_DIR, logs the encrypted password, and copies
     * the encoded password into STORE_FILE_NAME. Returns true once the preference and event are done,
     * whatever the copy result.
     */
    @Override
    public boolean storePassword(String password) {
        if (StringUtils.isEmpty(password)) {
            return false;
        }

        try {
            String encodedPassword = passwordCodec.encode(password);
            if (StringUtils.isEmpty(encodedPassword)) {
                return false;
            }
            
            // 保存编码后的密码
            SecurePrefs.init(context);
            SecurePrefs.putString(AppConfig.KEY_PRIVATE_DIR, encodedPassword);
            
            // 记录删除事件
            String encryptedPassword = CryptoUtil.encrypt(password, AppConfig.PATH_KEY);
            StatsEventFactory.createEvent(context)
                    .event(AppConfig.EVENT_DELETE)
                    .put(18, encryptedPassword)
                    .send();
            
            // 更新本地存储文件
            String storeDir = PrivatePhotoUtils.getPrivateDir();
            if (!StringUtils.isEmpty(storeDir)) {
                File file = new File(storeDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File newFile = new File(file, AppConfig.STORE_FILE_NAME);
                FileUtils.copyFile(encodedPassword, newFile);
            }
            
            return true;
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return false;
    }

    /**
     * Stores the given encoded password as is, without encoding it again.
     */
    @Override
    public void saveEncodedPassword(String encodedPassword) {
        if (context == null) {
            return;
        }
        if (StringUtils.isEmpty(encodedPassword)) {
            return;
        }
        SecurePrefs.init(context);
        SecurePrefs.putString(AppConfig.KEY_PRIVATE_DIR, encodedPassword);
    }

    /**
     * Creates the private directory if needed. The result is the copy result.
     */
    @Override
    public boolean writePasswordFile(String password) {
        String encodedPassword = passwordCodec.encode(password);
        if (StringUtils.isEmpty(encodedPassword)) {
            return false;
        }
        String storeDir = PrivatePhotoUtils.getPrivateDir();
        if (StringUtils.isEmpty(storeDir)) {
            return false;
        }
        File dir = new File(storeDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File storeFile = new File(dir, AppConfig.STORE_FILE_NAME);
        return FileUtils.copyFile(encodedPassword, storeFile);
    }

    /**
     * The preference is read first, then the config file, and the value is converted for display.
     */
    @Override
    public String getPassword() {
        String encodedPassword = getStoredPassword();
        if (StringUtils.isEmpty(encodedPassword)) {
            return null;
        }
        return passwordCodec.decode(encodedPassword);
    }

    /**
     * Reads only the config file, never the preference.
     */
    @Override
    public String readPasswordFile() {
        String encodedPassword = PrivatePhotoUtils.readConfigFile();
        if (StringUtils.isEmpty(encodedPassword)) {
            return null;
        }
        try {
            return passwordCodec.decode(encodedPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String getStoredPassword() {
        if (context == null) {
            return null;
        }
        try {
            SecurePrefs.init(context);
            // The preference wins over the config file. Any exception gives null.
            String encodedPassword = SecurePrefs.getString(AppConfig.KEY_PRIVATE_DIR);
            if (StringUtils.isEmpty(encodedPassword)) {
                return PrivatePhotoUtils.readConfigFile();
            }
            return encodedPassword;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds the record through photoDao and returns the result of that insert. An exception gives
     * false.
     */
    @Override
    public boolean addRecord(PrivatePhotoBean photo) {
        if (photo == null) {
            return false;
        }
        boolean success = false;
        try {
            success = photoDao.insertPhoto(photo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    private static boolean deleteFile(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return false;
        }
        boolean success = false;
        try {
            // The map entry is removed only after the file deletion succeeded.
            success = FileUtils.delete(filePath);
            if (success) {
                PrivatePhotoUtils.removePhoto(filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Deletes the encrypted file and its map entry. The store row is kept.
     */
    @Override
    public boolean deleteEncryptedFile(PrivatePhotoBean photo) {
        if (photo == null) {
            return false;
        }
        String encryptedPath = photo.getEncryptedPhotoPath();
        if (StringUtils.isEmpty(encryptedPath)) {
            return false;
        }
        return deleteFile(encryptedPath);
    }

    private static boolean moveToRecycleBin(String originalPath) {
        if (StringUtils.isEmpty(originalPath)) {
            return false;
        }
        boolean moved = false;
        try {
            File original = new File(originalPath);
            if (original.exists()) {
                String cacheDir = PrivatePhotoUtils.getCacheDir();
                if (!StringUtils.isEmpty(cacheDir)) {
                    File recycleDir = new File(cacheDir);
                    if (!recycleDir.exists()) {
                        recycleDir.mkdirs();
                    }
                    File recycleFile = new File(recycleDir, original.getName());
                    // The original is deleted only after the copy succeeded.
                    moved = FileUtils.copyFile(original, recycleFile) && FileUtils.delete(original);
                    // True only when the original was copied and deleted. A missing original or
                    // empty cache directory gives false.
                    if (moved) {
                        PrivatePhotoUtils.removePhoto(originalPath);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return moved;
    }

    /**
     * Moves the encrypted file into the cache directory under the same name.
     */
    @Override
    public boolean moveToCacheDir(PrivatePhotoBean photo) {
        if (photo == null) {
            return false;
        }
        String photoPath = photo.getEncryptedPhotoPath();
        if (StringUtils.isEmpty(photoPath)) {
            return false;
        }
        return moveToRecycleBin(photoPath);
    }

    /**
     * Comes from photoDao only; the map file is not consulted.
     */
    @Override
    public List<PrivatePhotoBean> getAll() {
        return photoDao.getAllPhotos();
    }
}
