/*
 * Creates and drops the fullLink_template table. id is assigned by AUTOINCREMENT, msgtimestamp
 * must be supplied, and nanoTime must be present and distinct for each row, so inserting a second
 * row with an existing nanoTime breaks the UNIQUE constraint and is rejected.
 */
package com.tencent.klevin.storage;

import android.database.sqlite.SQLiteDatabase;

public class FullLinkTemplateTable {
    public static String tableName = "fullLink_template";

    public static void createTable(SQLiteDatabase database) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append(tableName);
        sb.append("(");
        sb.append("id");
        sb.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("msgtimestamp");
        sb.append(" TIMESTAMP NOT NULL,");
        sb.append("module");
        sb.append(" TEXT,");
        sb.append("requestId");
        sb.append(" TEXT,");
        sb.append("cmd");
        sb.append(" TEXT,");
        sb.append("resultCode");
        sb.append(" TEXT,");
        sb.append("errMsg");
        sb.append(" TEXT,");
        sb.append("param");
        sb.append(" TEXT,");
        sb.append("logLevel");
        sb.append(" INTEGER,");
        sb.append("message");
        sb.append(" TEXT,");
        sb.append("reportState");
        sb.append(" TEXT,");
        sb.append("costTime");
        sb.append(" INTEGER,");
        sb.append("posId");
        sb.append(" LONG,");
        sb.append("adCount");
        sb.append(" INTEGER,");
        sb.append("adRewardTrigger");
        sb.append(" INTEGER,");
        sb.append("nanoTime");
        // The closing parenthesis ends the column list, so any new column must be appended before
        // this line with a trailing comma.
        sb.append(" TEXT UNIQUE NOT NULL)");
        database.execSQL(sb.toString());
    }

    public static void dropTable(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS " + tableName);
    }
}
