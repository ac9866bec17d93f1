/*
 * Creates and drops the ad_info table. Only id and the columns AdInfoDao maps are read or written
 * by that DAO; the others are declared here alone.
 */
package com.tencent.klevin.storage;

import android.database.sqlite.SQLiteDatabase;

public class AdInfoTable {
    public static String tableName = "ad_info";

    /**
     * IF NOT EXISTS lets this run on every open without failing when the table is already present.
     */
    public static void createTable(SQLiteDatabase database) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append(tableName);
        sb.append("(");
        sb.append("id");
        sb.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("packageName");
        sb.append(" TEXT,");
        sb.append("appName");
        sb.append(" TEXT,");
        sb.append("imageUrl");
        sb.append(" TEXT,");
        sb.append("downloadTrackUrls");
        sb.append(" TEXT,");
        sb.append("installTrackUrls");
        sb.append(" TEXT,");
        sb.append("requestId");
        sb.append(" TEXT,");
        sb.append("posID");
        sb.append(" LONG,");
        sb.append("loadTime");
        // SQLite gives a TIMESTAMP column numeric affinity, so the epoch-millisecond values
        // compare as numbers in deleteExpired's loadTime<? filter.
        sb.append(" TIMESTAMP,");
        sb.append("isPresent");
        sb.append(" INTEGER,");
        sb.append("isCached");
        sb.append(" INTEGER,");
        sb.append("extra1");
        sb.append(" TEXT,");
        sb.append("extra2");
        sb.append(" TEXT,");
        sb.append("extra3");
        sb.append(" TEXT)");
        database.execSQL(sb.toString());
    }

    public static void dropTable(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS " + tableName);
    }
}
