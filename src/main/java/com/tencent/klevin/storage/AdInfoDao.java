/*
 * Maps ad records to and from the ad_info table. toContentValues flattens the two tracking-URL
 * lists into comma-joined strings and stamps loadTime, and readRecord rebuilds a record from a
 * cursor whose columns follow getProjection. Lookups and deletions go through the inherited query
 * and delete helpers, and deleteExpired depends on the loadTime written at save time.
 */
package com.tencent.klevin.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.klevin.core.db.BaseDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdInfoDao extends BaseDao<AdInfoRecord> {

    @Override
    public String getTableName() {
        return AdInfoTable.tableName;
    }

    @Override
    public String getPrimaryKey() {
        return "id";
    }

    private String[] getProjection() {
        // The order here must match the indices 0 to 5 used in readRecord; reordering or inserting
        // a column shifts every value read there.
        return new String[]{"id", "packageName", "appName", "imageUrl", "downloadTrackUrls", "installTrackUrls"};
    }

    public AdInfoRecord findByPackageName(String packageName) {
        return findByColumn("packageName", packageName);
    }

    private AdInfoRecord findByColumn(String column, String value) {
        // Matches by exact equality on the column through a bound argument.
        List<AdInfoRecord> list = query(getProjection(), column + "=?", new String[]{value}, null);
        if (list != null && !list.isEmpty()) {
            // When several rows share the value, the last row returned is used; a null or empty
            // result gives null.
            return list.get(list.size() - 1);
        }
        return null;
    }

    @Override
    public void createTable(SQLiteDatabase database) {
        AdInfoTable.createTable(database);
    }

    @Override
    public void dropTable(SQLiteDatabase database) {
        AdInfoTable.dropTable(database);
    }

    /**
     * These five columns and loadTime, the time of the save in epoch milliseconds, are written. id
     * comes from AUTOINCREMENT (save adds a known one), and the remaining columns are not set by
     * this mapping.
     */
    @Override
    public ContentValues toContentValues(AdInfoRecord entity) {
        ContentValues values = new ContentValues();
        if (entity == null) {
            return values;
        }
        values.put("packageName", entity.getPackageName());
        values.put("appName", entity.getAppName());
        values.put("imageUrl", entity.getImageUrl());
        values.put("downloadTrackUrls", joinList(entity.getDownloadTrackUrls()));
        values.put("installTrackUrls", joinList(entity.getInstallTrackUrls()));
        values.put("loadTime", System.currentTimeMillis());
        return values;
    }

    @Override
    public AdInfoRecord readRecord(Cursor cursor) {
        AdInfoRecord record = new AdInfoRecord();
        // Reads by position, so it is only valid for cursors built with getProjection.
        record.setId(cursor.getInt(0));
        record.setPackageName(cursor.getString(1));
        record.setAppName(cursor.getString(2));
        record.setImageUrl(cursor.getString(3));
        record.setDownloadTrackUrls(splitToList(cursor.getString(4)));
        record.setInstallTrackUrls(splitToList(cursor.getString(5)));
        return record;
    }

    // Removes records loaded more than three hours ago.
    public int deleteExpired() {
        // 10800000 ms is 3 × 60 × 60 × 1000; with now = 20,000,000 the cutoff is 9,200,000 and
        // every row whose loadTime is below it is removed.
        long timestamp = System.currentTimeMillis() - 10800000;
        return delete("loadTime<?", new String[]{String.valueOf(timestamp)});
    }

    private List<String> splitToList(String item) {
        if (item == null || item.length() == 0) {
            // Collections.emptyList is immutable, so callers must not add to the list returned for
            // a missing value.
            return Collections.emptyList();
        }
        // Reverses joinList for URLs without commas; String.split drops trailing empty strings, so
        // "a,b," yields [a, b].
        String[] urls = item.split(",");
        ArrayList<String> list = new ArrayList<>(urls.length);
        list.addAll(Arrays.asList(urls));
        return list;
    }

    private String joinList(List<String> list) {
        if (list == null || list.isEmpty()) {
            // Stored as an empty string, which splitToList reads back as an empty list, so null
            // and empty lists both come back empty.
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String url : list) {
            sb.append(url).append(",");
        }
        // Drops the trailing separator; the list is non-empty here, so the builder holds at least
        // one comma, e.g. [a, b] gives "a,b," then "a,b".
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }
}
