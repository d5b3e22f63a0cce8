package com.seltatro.master.clean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the read queries for the photo table and turns encrypted rows back into plain values. One
 * method builds beans for every row, and the other maps a value in one column to the matching
 * value in another column. Both methods encrypt or decrypt with the shared key, catch and print
 * any exception, and always close their cursor.
 */
public final class PhotoQuery {


    /**
     * 查询表的所有数据
     */
    public static List<PrivatePhotoBean> queryAllPhotos(SQLiteDatabase db) {
        // Counts rows first; when the count is zero or below, the method returns null rather than
        // an empty list.
        long countDB = DbUtils.queryLong(db, String.format(new String(new byte[]{}), AppConfig.TABLE_NAME), null);
        List<PrivatePhotoBean> result = null;
        if (countDB > 0L) {

            String sql = String.format(new String(new byte[]{}), AppConfig.TABLE_NAME);
            result = new ArrayList();
            Cursor cursor = null;

            try {
                cursor = db.rawQuery(sql, null);
                if (cursor.moveToFirst()) {

                    do {
                        String sourcePath = cursor.getString(cursor.getColumnIndex(AppConfig.SOURCE_PATH));
                        String encryptedPath = cursor.getString(cursor.getColumnIndex(AppConfig.ENCRYPTED_PATH));
                        String backupPath = cursor.getString(cursor.getColumnIndex(AppConfig.BACKUP_PATH));
                        String eDate = cursor.getString(cursor.getColumnIndex(AppConfig.E_DATE));
                        String createTime = cursor.getString(cursor.getColumnIndex(AppConfig.CREATE_TIME));
                        String encryptedTime = cursor.getString(cursor.getColumnIndex(AppConfig.ENCRYPTED_TIME));
                        // Rows missing a source or encrypted path are skipped entirely, so they
                        // never reach the result.
                        if (!StringUtils.isEmpty(sourcePath) && !StringUtils.isEmpty(encryptedPath)) {
                            sourcePath =CryptoUtil.decrypt(sourcePath, AppConfig.KEY);
                            encryptedPath = CryptoUtil.decrypt(encryptedPath, AppConfig.KEY);
                            // Only the path columns are decrypted; date and time columns are
                            // copied as stored.
                            backupPath = CryptoUtil.decrypt(backupPath, AppConfig.KEY);

                            PrivatePhotoBean bean = new PrivatePhotoBean(sourcePath, encryptedPath);


                        bean.setBackupPhotoPath(backupPath);
                        bean.seteDate(eDate);
                        bean.setCreateTime(createTime);
                        bean.setEncryptedTime(encryptedTime);

                        // Uses PrivatePhotoBean.equals to drop duplicate rows, which costs a
                        // linear scan per row.
                        if (!result.contains(bean)) {
                            result.add(bean);
                        }
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // After an exception the list holds whatever rows were read before it, so a
                // partial list may be returned.
                e.printStackTrace();
            } finally {
                DbUtils.closeQuietly(cursor);
            }
        }

        return result;
    }

    /**
     * 根据一个有值的字段查询另一个字段
     */
    public static String queryColumn(SQLiteDatabase db, String targetColumn, String sourceColumn, String sourceValue) {
        String value = null;
        // The plain value is encrypted so it can match the encrypted column content, and the same
        // encrypted text is bound as the query argument.
        String encryptedValue = CryptoUtil.encrypt(sourceValue, AppConfig.KEY);
        if (DbUtils.exists(db, AppConfig.TABLE_NAME, sourceColumn, encryptedValue)) {
            String sql = String.format(new String(new byte[]{}), targetColumn, AppConfig.TABLE_NAME, sourceColumn);
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(sql, new String[]{encryptedValue});
                if (cursor.moveToFirst()) {
                    // When several rows match, each overwrites the value, so the last row wins; an
                    // empty or null column is returned undecrypted.
                    do {
                          value = cursor.getString(cursor.getColumnIndex(targetColumn));
                        if(!StringUtils.isEmpty(value)){
                            value = CryptoUtil.decrypt(value,AppConfig.KEY);
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                DbUtils.closeQuietly(cursor);
            }
        }
        // Null when no row matches, or when the query fails before any row is read.
        return value;
    }


}
