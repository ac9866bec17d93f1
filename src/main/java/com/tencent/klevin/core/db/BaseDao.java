package com.tencent.klevin.core.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the records of one table of the database it is attached to. Subclasses name
 * the table and map records to columns and back.
 */
public abstract class BaseDao<T extends BaseDao.Entity> {

    /**
     * A record with a row id; -1 while it has none.
     */
    public interface Entity {

        int getId();

        void setId(int id);
    }

    private SQLiteOpenHelper helper;

    public abstract String getTableName();

    public abstract String getPrimaryKey();

    public abstract void createTable(SQLiteDatabase database);

    public abstract void dropTable(SQLiteDatabase database);

    public abstract ContentValues toContentValues(T entity);

    public abstract T readRecord(Cursor cursor);

    public void attach(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public List<T> query(String[] projection, String selection, String[] selectionArgs, String orderBy) {
        List<T> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase()
                .query(getTableName(), projection, selection, selectionArgs, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                list.add(readRecord(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Returns the number of rows removed.
     */
    public int delete(String whereClause, String[] whereArgs) {
        return helper.getWritableDatabase().delete(getTableName(), whereClause, whereArgs);
    }

    /**
     * Inserts the entity, or replaces the row with its id when it has one, and writes the row id
     * back to it. A failed write leaves the id as it was.
     */
    public void save(T entity) {
        if (entity == null) {
            return;
        }
        ContentValues values = toContentValues(entity);
        SQLiteDatabase database = helper.getWritableDatabase();
        long rowId;
        if (entity.getId() != -1) {
            values.put(getPrimaryKey(), entity.getId());
            rowId = database.replace(getTableName(), null, values);
        } else {
            rowId = database.insert(getTableName(), null, values);
        }
        if (rowId != -1) {
            entity.setId((int) rowId);
        }
    }
}
