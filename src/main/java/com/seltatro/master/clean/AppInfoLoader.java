/*
 * Stores and reads per-app records in one SQLite table, keyed by package name. insert skips empty
 * or already-present package names, copies the record's fields into ContentValues and stores the
 * icon as PNG bytes; queryRow reverses that mapping and decodes the icon again. Each lookup first
 * checks for the row through hasRow, which counts matches with DbUtils.queryLong, so find,
 * findIcon and findWithIcon return null for unknown packages. Exceptions inside the try blocks are
 * printed and swallowed, so callers get null or false instead.
 */
package com.seltatro.master.clean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppInfoLoader {
    /**
     * For each package, a delete runs only when hasRow finds a row, with the package name bound as
     * the statement argument. An exception for one package is printed and the loop goes on with
     * the next; an empty collection does nothing.
     */
    public static void deleteAll(SQLiteDatabase db, Collection<String> packageNames) {
        for (String packageName : packageNames) {
            String column = IntentKeys.COLUMN_PACKAGE;
            try {
                if (hasRow(db, column, packageName)) {
                    db.execSQL(String.format("", IntentKeys.TABLE_NAME, column, packageName),
                            new String[]{packageName});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each record goes through insert and its boolean result is dropped, so duplicates and empty
     * package names are skipped without notice.
     */
    public static void insertAll(SQLiteDatabase db, List<AppRecord> infos) {
        for (AppRecord info : infos) {
            insert(db, info);
        }
    }

    /**
     * Synchronized on the class, so the check-then-insert by package name is not interleaved with
     * another insert call. The other methods are not synchronized. The result is true only when
     * db.insert returns a row id above zero.
     */
    public static synchronized boolean insert(SQLiteDatabase db, AppRecord info) {
        boolean inserted = false;
        String packageName = info.getPackageName();
        // Returning early on an empty or already-stored package keeps inserts made through this
        // method at one row per package.
        if (StringUtils.isEmpty(packageName) || hasPackage(db, packageName)) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(IntentKeys.COLUMN_ID, info.getId());
        values.put(IntentKeys.COLUMN_PACKAGE, packageName);
        values.put(IntentKeys.COLUMN_LABEL, info.getLabel());
        values.put(IntentKeys.COLUMN_PATH, info.getPath());
        values.put(IntentKeys.COLUMN_SIZE, info.getSize());
        // The flag is stored as 1 or 0, and queryRow reads back true only for exactly 1.
        values.put(IntentKeys.COLUMN_SYSTEM, (info.isSystem() ? 1 : 0));
        values.put(IntentKeys.COLUMN_USAGE_TIME, info.getUsageTime());
        values.put(IntentKeys.COLUMN_LAST_USED, info.getLastUsed());
        values.put(IntentKeys.COLUMN_ORDER, info.getOrder());
        ByteArrayOutputStream os = null;
        try {
            Bitmap bitmap = info.getIcon();
            if (bitmap != null) {
                os = new ByteArrayOutputStream();
                // PNG is lossless, so the quality of 100 does not change the bytes. The icon
                // column is left out when the bitmap is null or compression gives no bytes, and
                // the row is then stored without an icon.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                final byte[] data = os.toByteArray();
                if (data != null && data.length > 0) {
                    values.put(IntentKeys.COLUMN_ICON, data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(os);
        }
        // SQLiteDatabase.insert returns -1 on failure, which the check below turns into false.
        long row = db.insert(IntentKeys.TABLE_NAME, null, values);
        if (row > 0) {
            inserted = true;
        }
        return inserted;
    }


    private static boolean hasPackage(SQLiteDatabase db, String packageName) {
        return hasRow(db, IntentKeys.COLUMN_PACKAGE, packageName);
    }

    /**
     * The table and column names are formatted into the query, and the value is bound as its only
     * argument. Any count above zero means the row is present.
     */
    private static boolean hasRow(SQLiteDatabase db, String column, String value) {
        String sql = String.format("", IntentKeys.TABLE_NAME, column);
        long rows = DbUtils.queryLong(db, sql, new String[]{value});
        return rows > 0;
    }


    /**
     * This costs two queries per hit: the existence check, then queryRow on the same column. The
     * result is null for an unknown package, or when queryRow fails before building a record.
     */
    public static AppRecord find(SQLiteDatabase db, String packageName) {
        if (!hasPackage(db, packageName)) {
            return null;
        }
        return queryRow(db, IntentKeys.COLUMN_PACKAGE, packageName);
    }

    /**
     * Only the first result row is read, and columns are found by name. If an exception occurs
     * after the record is created, it is still returned with the fields set so far.
     */
    private static AppRecord queryRow(SQLiteDatabase db, String column, String value) {
        String sql = String.format("", IntentKeys.TABLE_NAME, column);
        Cursor cursor = null;
        AppRecord info = null;
        try {
            cursor = db.rawQuery(sql, new String[]{value});
            if (cursor.moveToFirst()) {
                info = new AppRecord();
                int id = cursor.getInt(cursor.getColumnIndex(IntentKeys.COLUMN_ID));
                String packageName = cursor.getString(cursor.getColumnIndex(IntentKeys.COLUMN_PACKAGE));
                String label = cursor.getString(cursor.getColumnIndex(IntentKeys.COLUMN_LABEL));
                long size = cursor.getLong(cursor.getColumnIndex(IntentKeys.COLUMN_SIZE));
                String path = cursor.getString(cursor.getColumnIndex(IntentKeys.COLUMN_PATH));
                int system = cursor.getInt(cursor.getColumnIndex(IntentKeys.COLUMN_SYSTEM));
                long usageTime = cursor.getLong(cursor.getColumnIndex(IntentKeys.COLUMN_USAGE_TIME));
                long lastUsed = cursor.getLong(cursor.getColumnIndex(IntentKeys.COLUMN_LAST_USED));
                int order = cursor.getInt(cursor.getColumnIndex(IntentKeys.COLUMN_ORDER));
                info.setId(id);
                info.setPackageName(packageName);
                info.setLabel(label);
                info.setSize(size);
                info.setPath(path);
                info.setSystem((system == 1));
                info.setUsageTime(usageTime);
                info.setLastUsed(lastUsed);
                info.setOrder(order);
                // The icon has its own try, so a bad blob only leaves the icon unset while the
                // other fields are kept.
                try {
                    byte[] data = cursor.getBlob(cursor.getColumnIndex(IntentKeys.COLUMN_ICON));
                    if (data != null && data.length > 0) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        if (bitmap != null) {
                            info.setIcon(bitmap);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DbUtils.closeQuietly(cursor);
        }

        return info;
    }


    /**
     * The result is null, not an empty set, when the table has no rows or the query fails, so
     * callers must check for null. The HashSet folds duplicate package names into one entry.
     */
    public static Set<String> queryPackages(SQLiteDatabase db) {
        String sql = String.format("", IntentKeys.COLUMN_PACKAGE, IntentKeys.TABLE_NAME);
        Cursor cursor = null;
        Set<String> packageNames = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                packageNames = new HashSet<String>();
                do {
                    String packageName = cursor.getString(cursor.getColumnIndex(IntentKeys.COLUMN_PACKAGE));
                    packageNames.add(packageName);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DbUtils.closeQuietly(cursor);
        }
        return packageNames;

    }

    /**
     * The returned record holds only the raw icon bytes and the label. Nothing is decoded here,
     * and the bytes may be null.
     */
    public static AppRecord findIcon(SQLiteDatabase db, String packageName) {
        if (!hasPackage(db, packageName)) {
            return null;
        }
        String column = String.format("", IntentKeys.COLUMN_ICON, IntentKeys.COLUMN_LABEL,
                IntentKeys.TABLE_NAME, IntentKeys.COLUMN_PACKAGE);
        Cursor cursor = null;
        AppRecord app = null;
        try {
            cursor = db.rawQuery(column, new String[]{packageName});
            if (cursor.moveToFirst()) {
                app = new AppRecord();
                byte[] data = cursor.getBlob(cursor.getColumnIndex(IntentKeys.COLUMN_ICON));
                String label = cursor.getString(cursor.getColumnIndex(IntentKeys.COLUMN_LABEL));
                app.setIconBytes(data);
                app.setLabel(label);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DbUtils.closeQuietly(cursor);
        }
        return app;
    }

    /**
     * The result is null when the icon bytes or the label are empty, or when the bytes do not
     * decode to a bitmap. A return inside the try still runs the finally block, so the cursor is
     * closed.
     */
    public static AppInfo findWithIcon(SQLiteDatabase db, String packageName) {
        if (!hasPackage(db, packageName)) {
            return null;
        }
        String column = String.format("", IntentKeys.COLUMN_ICON, IntentKeys.COLUMN_LABEL,
                IntentKeys.TABLE_NAME, IntentKeys.COLUMN_PACKAGE);
        Cursor cursor = null;
        AppInfo app = null;
        try {
            cursor = db.rawQuery(column, new String[]{packageName});
            if (cursor.moveToFirst()) {
                byte[] data = cursor.getBlob(cursor.getColumnIndex(IntentKeys.COLUMN_ICON));
                String label = cursor.getString(cursor.getColumnIndex(IntentKeys.COLUMN_LABEL));
                if (ByteArrayUtils.isEmpty(data) || StringUtils.isEmpty(label)) {
                    return null;
                }
                final Bitmap bitmap;
                if (data != null && data.length != 0) {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                } else {
                    bitmap = null;
                }
                if (bitmap == null) {
                    return null;
                }
                // The name comes from the stored label, while the package name is the caller's
                // argument rather than the column value.
                app = new AppInfo();
                app.setIcon(bitmap);
                app.setName(label);
                app.setPackageName(packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DbUtils.closeQuietly(cursor);
        }
        return app;
    }
}
