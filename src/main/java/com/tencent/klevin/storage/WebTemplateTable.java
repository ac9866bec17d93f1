/*
 * Defines the web_template table, which holds one row per template URL. The enum supplies the
 * column names used in the CREATE statement together with each column's position.
 */
package com.tencent.klevin.storage;

import android.database.sqlite.SQLiteDatabase;

public class WebTemplateTable {
    /**
     * Each index equals the column's position in createTable, so a cursor over all columns in
     * declared order can be read by index; adding a column means keeping both in step.
     */
    public static enum WebTemplateColumn {
        ID(0, "id"),
        URL(1, "url"),
        CONTENT(2, "content"),
        ETAG(3, "etag"),
        CONTENT_SIZE(4, "contentSize");

        public final int index;
        public final String columnName;

        private WebTemplateColumn(int index, String columnName) {
            this.index = index;
            this.columnName = columnName;
        }
    }

    public static String tableName = "web_template";

    public static void createTable(SQLiteDatabase database) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append(tableName);
        sb.append("(");
        sb.append(WebTemplateColumn.ID.columnName);
        sb.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append(WebTemplateColumn.URL.columnName);
        // UNIQUE on url means a second insert for the same URL is rejected rather than stored
        // twice.
        sb.append(" TEXT UNIQUE NOT NULL,");
        sb.append(WebTemplateColumn.CONTENT.columnName);
        sb.append(" TEXT NOT NULL,");
        sb.append(WebTemplateColumn.ETAG.columnName);
        sb.append(" TEXT,");
        sb.append(WebTemplateColumn.CONTENT_SIZE.columnName);
        // contentSize defaults to 0 when an insert leaves it out.
        sb.append(" LONG NOT NULL DEFAULT 0)");
        database.execSQL(sb.toString());
    }

    public static void dropTable(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS " + tableName);
    }
}
