package com.seltatro.master.clean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

 public final class DatabaseHelper extends SQLiteOpenHelper{

    public DatabaseHelper(Context context, String name) {
        super(context, name, null, 2);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(AppConfig.SQL_CREATE_APP_TABLE);
            db.execSQL(AppConfig.SQL_CREATE_APP_PACKAGE_INDEX);
            db.execSQL(AppConfig.SQL_CREATE_APP_LAST_USED_INDEX);
            db.execSQL(AppConfig.SQL_CREATE_APP_ORDER_INDEX);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            db.execSQL(AppConfig.SQL_CREATE_PHOTO_TABLE);
            db.execSQL(AppConfig.SQL_CREATE_PHOTO_SOURCE_INDEX);
        } catch (Exception e) {
            e.printStackTrace();
        }
        createExtraTables(db);
    }

    private static void createExtraTables(SQLiteDatabase db) {
        try {
            db.execSQL(AppConfig.SQL_UPGRADE_PHOTO_TABLE);
            db.execSQL(AppConfig.SQL_UPGRADE_PHOTO_SOURCE_INDEX);
            db.execSQL(AppConfig.SQL_CREATE_PHOTO_ENCRYPTED_INDEX);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
        switch (oldVer) {
            case 1:
                createExtraTables(db);
                break;
            default:
                break;
        }
    }
}
