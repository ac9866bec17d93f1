/*
 * Single SQLiteOpenHelper for the SDK cache. It owns the DAOs for ad_info and web_template and
 * also creates the fullLink_template table. The constructor attaches each DAO to this helper, so
 * all their queries use the same database. A version change drops all three tables and creates
 * them again, which discards the cached data.
 */
package com.tencent.klevin.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's cache database: ad_info, web_template and fullLink_template.
 */
public class CacheDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "klevin_cache.db";
    private static final int DATABASE_VERSION = 1;
    private static CacheDatabase instance;

    private final AdInfoDao adInfoDao = new AdInfoDao();
    private final WebTemplateDao webTemplateDao = new WebTemplateDao();

    /**
     * Null while no context is given.
     */
    public static synchronized CacheDatabase getInstance(Context context) {
        // The first call with a non-null context builds the instance from the application context;
        // later calls return that instance whatever context they pass.
        if (instance == null && context != null) {
            instance = new CacheDatabase(context.getApplicationContext());
        }
        return instance;
    }

    private CacheDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // The DAOs are attached before the instance is handed out, so no DAO call can run without
        // a helper.
        adInfoDao.attach(this);
        webTemplateDao.attach(this);
    }

    public AdInfoDao getAdInfoDao() {
        return adInfoDao;
    }

    public WebTemplateDao getWebTemplateDao() {
        return webTemplateDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        adInfoDao.createTable(db);
        webTemplateDao.createTable(db);
        // fullLink_template has no DAO; EventReporter inserts into it directly.
        FullLinkTemplateTable.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        adInfoDao.dropTable(db);
        webTemplateDao.dropTable(db);
        FullLinkTemplateTable.dropTable(db);
        onCreate(db);
    }
}
