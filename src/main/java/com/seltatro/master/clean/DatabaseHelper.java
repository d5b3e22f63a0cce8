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
            db.execSQL(AppConfig.SQL_TABLE_1);
            db.execSQL(AppConfig.SQL_TABLE_2);
            db.execSQL(AppConfig.SQL_TABLE_3);
            db.execSQL(AppConfig.SQL_TABLE_4);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            db.execSQL(AppConfig.SQL_TABLE_5);
            db.execSQL(AppConfig.SQL_TABLE_6);
        } catch (Exception e) {
            e.printStackTrace();
        }
        createExtraTables(db);
    }

    private static void createExtraTables(SQLiteDatabase db) {
        try {
            db.execSQL(AppConfig.SQL_EXTRA_1);
            db.execSQL(AppConfig.SQL_EXTRA_2);
            db.execSQL(AppConfig.SQL_EXTRA_3);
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
