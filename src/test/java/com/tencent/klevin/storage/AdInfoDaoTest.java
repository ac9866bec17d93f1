/*
 * Checks the ad info store against the app's SQLite database under Robolectric. Records go in
 * through the DAO. The helpers then read and rewrite the loadTime column of the ad_info table with
 * plain SQL, so expiry can be tested without waiting. The tests cover lookup by package name, the
 * round trip of track URL lists, and deleteExpired.
 */
package com.tencent.klevin.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.klevin.SdkContext;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdInfoDaoTest {

    /**
     * The expiry window the last test checks against: 3 * 60 * 60 * 1000 = 10,800,000 ms.
     */
    private static final long THREE_HOURS = 3 * 60 * 60 * 1000L;
    private CacheDatabase database;
    private AdInfoDao dao;

    @Before
    public void setUp() {
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication());
        database = CacheDatabase.getInstance(SdkContext.getInstance().getContext());
        dao = database.getAdInfoDao();
    }

    private AdInfoRecord save(String packageName, String appName, List<String> downloadTrackUrls) {
        AdInfoRecord record = new AdInfoRecord();
        record.setPackageName(packageName);
        record.setAppName(appName);
        record.setImageUrl("http://127.0.0.1/" + appName + ".png");
        record.setDownloadTrackUrls(downloadTrackUrls);
        dao.save(record);
        return record;
    }

    /**
     * Reads the stored loadTime for the record's row id; the test fails when no row has that id.
     */
    private long loadTimeOf(AdInfoRecord record) {
        try (Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT loadTime FROM ad_info WHERE id=?", new String[]{String.valueOf(record.getId())})) {
            assertTrue(cursor.moveToFirst());
            return cursor.getLong(0);
        }
    }

    /**
     * Rewrites a row's loadTime with a direct update, past the DAO, to make the row look older.
     */
    private void setLoadTime(AdInfoRecord record, long loadTime) {
        ContentValues values = new ContentValues();
        values.put("loadTime", loadTime);
        database.getWritableDatabase().update("ad_info", values, "id=?",
                new String[]{String.valueOf(record.getId())});
    }

    @Test
    public void savedRecordIsFoundByPackageNameTheLaterOfTwoWins() {
        // Both records share a package name, and the lookup must return the one saved second.
        AdInfoRecord first = save("com.example.twice", "first", null);
        AdInfoRecord second = save("com.example.twice", "second", null);
        save("com.example.other", "other", null);

        // The id must differ from -1 after saving and must differ between the two saves, so each
        // save adds its own row instead of replacing the first.
        assertNotEquals(-1, first.getId());
        assertNotEquals(first.getId(), second.getId());
        AdInfoRecord found = dao.findByPackageName("com.example.twice");
        assertEquals(second.getId(), found.getId());
        assertEquals("second", found.getAppName());
        assertEquals("http://127.0.0.1/second.png", found.getImageUrl());
        assertNull(dao.findByPackageName("com.example.missing"));
    }

    @Test
    public void trackUrlListsAreJoinedAndSplitBack() {
        AdInfoRecord record = save("com.example.urls", "urls", Arrays.asList("http://a/1?x=1", "http://a/2"));

        AdInfoRecord found = dao.findByPackageName("com.example.urls");
        assertEquals(record.getId(), found.getId());
        assertEquals(Arrays.asList("http://a/1?x=1", "http://a/2"), found.getDownloadTrackUrls());
        // No install list was ever set, yet it reads back as an empty list, not null.
        assertEquals(Collections.emptyList(), found.getInstallTrackUrls());
    }

    @Test
    public void deleteExpiredRemovesOnlyRecordsStoredMoreThanThreeHoursAgo() {
        // before and after bracket the three saves, so any loadTime the DAO writes must lie
        // between them.
        long before = System.currentTimeMillis();
        AdInfoRecord fresh = save("com.example.fresh", "fresh", null);
        AdInfoRecord almost = save("com.example.almost", "almost", null);
        AdInfoRecord expired = save("com.example.expired", "expired", null);
        long after = System.currentTimeMillis();

        long loadTime = loadTimeOf(fresh);
        assertTrue(loadTime >= before && loadTime <= after);
        // almost lies one minute inside the window and expired one minute outside it. For example,
        // with after = T, almost gets T - 10,740,000. The one-minute margins keep the result the
        // same however long the saves took.
        setLoadTime(almost, after - THREE_HOURS + 60000);
        setLoadTime(expired, before - THREE_HOURS - 60000);

        // deleteExpired returns how many rows it removed; only the expired row qualifies.
        assertEquals(1, dao.deleteExpired());
        assertNull(dao.findByPackageName("com.example.expired"));
        assertNotNull(dao.findByPackageName("com.example.almost"));
        assertNotNull(dao.findByPackageName("com.example.fresh"));
    }
}
