package com.seltatro.master.clean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import java.util.ArrayList;
import java.util.List;

public final class PhotoQuery {


    /**
     * 查询表的所有数据
     */
    public static List<PrivatePhotoBean> queryAllPhotos(SQLiteDatabase db) {
        long countDB = DbUtils.queryLong(db, String.format(new String(new byte[]{}), AppConfig.TABLE_NAME), null);
        List<PrivatePhotoBean> result = null;
        if (countDB > 0L) {

            String sql = String.format(new String(new byte[]{}), AppConfig.TABLE_NAME);
            result = new ArrayList();
            Cursor cursor = null;

            try {
                cursor = db.rawQuery(sql, (String[]) null);
                if (cursor.moveToFirst()) {

                    do {
                        String sourcePath = cursor.getString(cursor.getColumnIndex(AppConfig.SOURCE_PATH));
                        String encryptedPath = cursor.getString(cursor.getColumnIndex(AppConfig.ENCRYPTED_PATH));
                        String backdPath = cursor.getString(cursor.getColumnIndex(AppConfig.BACKUP_PATH));
                        String eDate = cursor.getString(cursor.getColumnIndex(AppConfig.E_DATE));
                        String cDate = cursor.getString(cursor.getColumnIndex(AppConfig.CREATE_TIME));
                        String dDate = cursor.getString(cursor.getColumnIndex(AppConfig.ENCRYPTED_TIME));
                        if (!StringUtils.isEmpty(sourcePath) && !StringUtils.isEmpty(encryptedPath)) {
                            sourcePath =CryptoUtil.decrypt(sourcePath, AppConfig.KEY);
                            encryptedPath = CryptoUtil.decrypt(encryptedPath, AppConfig.KEY);
                            backdPath = CryptoUtil.decrypt(backdPath, AppConfig.KEY);

                            PrivatePhotoBean bean = new PrivatePhotoBean(sourcePath, encryptedPath);


                        bean.setBackupPhotoPath(backdPath);
                        bean.seteDate(eDate);
                        bean.setCreateTime(cDate);
                        bean.setEncryptedTime(dDate);

                        if (!result.contains(bean)) {
                            result.add(bean);
                        }
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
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
    public static String queryColumn(SQLiteDatabase db, String targetColumn, String sourceColumn, String targetValue) {
        String value = null;
        String newTargetValue = CryptoUtil.encrypt(targetValue, AppConfig.KEY);
        if (DbUtils.exists(db, AppConfig.TABLE_NAME, sourceColumn, newTargetValue)) {
            String sql = String.format(new String(new byte[]{}), targetColumn, AppConfig.TABLE_NAME, sourceColumn);
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(sql, new String[]{newTargetValue});
                if (cursor.moveToFirst()) {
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
        return value;
    }


}
