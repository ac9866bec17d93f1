/*
 * Maps WebTemplateInfo records to the web_template table for BaseDao. It supplies the table and
 * key names, leaves table creation and removal to WebTemplateTable, and converts records to
 * columns and back. findByUrl queries every column in WebTemplateColumn index order, so readRecord
 * can read each value at a fixed cursor position.
 */
package com.tencent.klevin.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.klevin.core.db.BaseDao;
import com.tencent.klevin.storage.WebTemplateTable.WebTemplateColumn;

import java.util.List;

/**
 * Rows of web_template, one per URL. Content is stored as given (WebTemplateManager gives it
 * Base64-encoded).
 */
public class WebTemplateDao extends BaseDao<WebTemplateInfo> {

    @Override
    public String getTableName() {
        return WebTemplateTable.tableName;
    }

    @Override
    public String getPrimaryKey() {
        return WebTemplateColumn.ID.columnName;
    }

    /**
     * Every column, in index order, so readRecord reads them by WebTemplateColumn.index.
     */
    private String[] getProjection() {
        WebTemplateColumn[] columns = WebTemplateColumn.values();
        String[] projection = new String[columns.length];
        for (WebTemplateColumn column : columns) {
            // Each name goes to its column's own index, not enum order, so the projection lines up
            // with the positions readRecord reads. The indexes must cover 0 to length-1 exactly
            // once each, or a slot stays null.
            projection[column.index] = column.columnName;
        }
        return projection;
    }

    /**
     * Null when no row has this URL.
     */
    public WebTemplateInfo findByUrl(String url) {
        List<WebTemplateInfo> list = query(getProjection(), WebTemplateColumn.URL.columnName + "=?",
                new String[]{url}, null);
        // If several rows share the URL, the first one returned is used; orderBy is null, so which
        // one that is is not defined.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void createTable(SQLiteDatabase database) {
        WebTemplateTable.createTable(database);
    }

    @Override
    public void dropTable(SQLiteDatabase database) {
        WebTemplateTable.dropTable(database);
    }

    /**
     * id is left out: BaseDao adds it when the record has one.
     */
    @Override
    public ContentValues toContentValues(WebTemplateInfo entity) {
        ContentValues values = new ContentValues();
        values.put(WebTemplateColumn.URL.columnName, entity.getUrl());
        values.put(WebTemplateColumn.CONTENT.columnName, entity.getContent());
        values.put(WebTemplateColumn.ETAG.columnName, entity.getEtag());
        // contentSize is written as held; a record built with the three-argument constructor
        // writes 0 unless setContentSize was called.
        values.put(WebTemplateColumn.CONTENT_SIZE.columnName, entity.getContentSize());
        return values;
    }

    @Override
    public WebTemplateInfo readRecord(Cursor cursor) {
        // Keeping the stored id means a later save replaces this row instead of inserting a copy.
        return new WebTemplateInfo(
                cursor.getInt(WebTemplateColumn.ID.index),
                cursor.getString(WebTemplateColumn.URL.index),
                cursor.getString(WebTemplateColumn.CONTENT.index),
                cursor.getString(WebTemplateColumn.ETAG.index),
                cursor.getLong(WebTemplateColumn.CONTENT_SIZE.index)
        );
    }
}
