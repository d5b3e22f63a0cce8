package com.seltatro.master.clean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {
    private static volatile DatabaseHelper sharedHelper;
    private SQLiteDatabase database;
    private AtomicInteger openCount = new AtomicInteger(0);
    private AtomicInteger closeCount = new AtomicInteger(0);

    DatabaseManager(byte b) {
        this();
    }

    private DatabaseManager() {}

    // 获取DatabaseManager的单例实例
    public static DatabaseManager getInstance(Context context) {
        if (sharedHelper == null) {
            synchronized (DatabaseManager.class) {
                if (sharedHelper == null) {
                    // Initialize the shared helper with application context and database file name
                    sharedHelper = new DatabaseHelper(context.getApplicationContext(), AppConfig.DATABASE_NAME);
                }
            }
        }
        return DatabaseManagerHolder.INSTANCE;
    }

    /**
     * 打开数据库连接
     *
     * @return 返回数据库连接
     */
    public final SQLiteDatabase openDatabase() {
        synchronized (DatabaseManager.class) {
            if (openCount.incrementAndGet() == 1) {
                try {
                    database = sharedHelper.getWritableDatabase();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The next call tries to open again.
                    openCount.decrementAndGet();
                }
            }
        }

        return database;
    }
}
