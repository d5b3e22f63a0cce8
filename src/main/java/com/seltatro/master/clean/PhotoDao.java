/*
 * Reads and writes photo path records in one database table, keeping every path column encrypted
 * with a single key. Callers pass plain paths; each method encrypts them before lookups and
 * writes, and hands multi-row or cross-column reads to PhotoQuery. Each lookup matches only if
 * encrypting the same path always yields the same stored text.
 */
package com.seltatro.master.clean;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import java.util.List;

public final class PhotoDao {
    private SQLiteDatabase database;

    public PhotoDao(Context context) {
        // Takes the connection from the shared DatabaseManager instance; every method here uses
        // this one connection.
        database = DatabaseManager.getInstance(context).openDatabase();
    }

    /**
     * 插入隐私数据
     */
    public final boolean insertPhoto(PrivatePhotoBean newPhoto){
        SQLiteDatabase db = database;
        String sourcePhotoPath = newPhoto.getSourcePhotoPath();
        String encryptedPhotoPath = newPhoto.getEncryptedPhotoPath();
        // A source path that is already stored is rejected, so inserting the same photo twice
        // returns false and leaves the first row untouched.
        if (!DbUtils.exists(db, AppConfig.TABLE_NAME, AppConfig.SOURCE_PATH, CryptoUtil.encrypt(sourcePhotoPath, AppConfig.KEY))) {
            ContentValues value = new ContentValues();
            value.put(AppConfig.SOURCE_PATH, CryptoUtil.encrypt(sourcePhotoPath, AppConfig.KEY));
            value.put(AppConfig.ENCRYPTED_PATH, CryptoUtil.encrypt(encryptedPhotoPath, AppConfig.KEY));
            value.put(AppConfig.BACKUP_PATH, CryptoUtil.encrypt(newPhoto.getBackupPhotoPath(), AppConfig.KEY));
            // The date and time values are stored as given; only the three path columns are
            // encrypted.
            value.put(AppConfig.E_DATE, newPhoto.geteDate());
            value.put(AppConfig.CREATE_TIME,newPhoto.getCreateTime());
            value.put(AppConfig.ENCRYPTED_TIME,newPhoto.getEncryptedTime());
            // SQLiteDatabase.insert returns -1 on failure, so only a real row id gives true.
            return db.insert(AppConfig.TABLE_NAME, null, value) > 0L;
        } else {
            return false;
        }
    }



    /**
     * 根据私密数据源地址获得隐私数据地址
     */
    public final String getEncryptedPath(String sourcePath){
        // Pass the plain source path; PhotoQuery encrypts it and decrypts the result, returning
        // null when no row matches.
        return PhotoQuery.queryColumn(database, AppConfig.ENCRYPTED_PATH, AppConfig.SOURCE_PATH, sourcePath);

    }

    public final String getSourcePath(String encryptedPath){
        return PhotoQuery.queryColumn(database, AppConfig.SOURCE_PATH, AppConfig.ENCRYPTED_PATH, encryptedPath);

    }


    /**
     * 获取所有的私密数据
     */
    public final List<PrivatePhotoBean> getAllPhotos(){

        return PhotoQuery.queryAllPhotos(database);
    }



    /**
     * 删除
     */
    public final boolean deletePhoto(String encryptedPhotoPath) {
        String encryptedValue = CryptoUtil.encrypt(encryptedPhotoPath, AppConfig.KEY);
        // Checking first means a path that is not stored returns false without a delete call.
        if (DbUtils.exists(database, AppConfig.TABLE_NAME, AppConfig.ENCRYPTED_PATH, encryptedValue))
            return DbUtils.delete(database, AppConfig.TABLE_NAME, AppConfig.ENCRYPTED_PATH, encryptedValue);
        return false;
    }





    public final boolean containsEncryptedPath(String encryptedPath) {
        return DbUtils.exists(database, AppConfig.TABLE_NAME, AppConfig.ENCRYPTED_PATH,CryptoUtil.encrypt(encryptedPath, AppConfig.KEY));
    }


}
