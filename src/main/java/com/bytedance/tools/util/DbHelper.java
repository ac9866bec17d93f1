package com.bytedance.tools.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The debug tool's SQLite database: setting_global_info holds the SDK settings by _id (values in
 * SettingValueCodec's stored form), setting_rit holds the rits and the choice made on the rit
 * detail screen (test_mode 1 or 0, null when not set).
 */
public class DbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "tt_tools_setting.db";
    public static final int DB_VERSION = 1;

    private static DbHelper instance;

    private final Context appContext;

    private DbHelper(Context appContext) {
        super(appContext, DB_NAME, null, DB_VERSION);
        this.appContext = appContext;
    }

    /**
     * One helper per application context.
     */
    private static synchronized SQLiteDatabase getDatabase(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            if (instance != null) {
                instance.close();
            }
            instance = new DbHelper(app);
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS setting_global_info (_id INTEGER PRIMARY KEY, value TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS setting_rit (rit TEXT PRIMARY KEY, test_mode INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The caller closes the returned cursor.
     */
    public static Cursor query(Context context, String table, String[] columns, String selection,
                               String[] selectionArgs, String orderBy) {
        return getDatabase(context).query(table, columns, selection, selectionArgs, null, null, orderBy);
    }

    /**
     * Updates the rows matching where; when none matches, values (which carry the row's key) are
     * inserted as a new row. Returns the number of rows written.
     */
    public static int update(Context context, String table, ContentValues values, String where,
                             String[] whereArgs) {
        SQLiteDatabase db = getDatabase(context);
        int count = db.update(table, values, where, whereArgs);
        if (count == 0 && db.insert(table, null, values) != -1) {
            count = 1;
        }
        return count;
    }
}
