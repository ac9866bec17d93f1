/*
 * Stores one full-link report event per call as one row of the cache database's fullLink_template
 * table. The insert runs at once on the caller's thread. When no database can be obtained, the
 * event is logged as dropped and nothing is written.
 */
package com.tencent.klevin.core.report;

import android.content.ContentValues;

import com.tencent.klevin.SdkContext;
import com.tencent.klevin.base.log.Logger;
import com.tencent.klevin.protocol.sspservice.nano.Sspservice;
import com.tencent.klevin.storage.CacheDatabase;
import com.tencent.klevin.storage.FullLinkTemplateTable;

/**
 * Queues full-link report events: each call is stored as one row of fullLink_template.
 */
public class EventReporter {

    private static final String TAG = "KLEVINSDK_report";

    public static void report(String module, String requestId, String cmd, int resultCode, String errMsg,
                              String param, int logLevel, String message, String reportState,
                              Sspservice.Position position, int costTime) {
        CacheDatabase database = CacheDatabase.getInstance(SdkContext.getInstance().getContext());
        // getInstance returns null only when no database has been built yet and SdkContext.init
        // has not run, so there is no context.
        if (database == null) {
            Logger.error(TAG, "report dropped, no database: " + cmd);
            return;
        }
        ContentValues values = new ContentValues();
        values.put("msgtimestamp", System.currentTimeMillis());
        values.put("module", module);
        values.put("requestId", requestId);
        values.put("cmd", cmd);
        // resultCode is stored as text, while logLevel and costTime go in as integers.
        values.put("resultCode", String.valueOf(resultCode));
        values.put("errMsg", errMsg);
        values.put("param", param);
        values.put("logLevel", logLevel);
        values.put("message", message);
        values.put("reportState", reportState);
        values.put("costTime", costTime);
        // Without a position, the posId column is left out of the row.
        if (position != null) {
            values.put("posId", position.id);
        }
        // nanoTime is stored as text next to the wall-clock msgtimestamp; it is useful only for
        // ordering events, not as a date.
        values.put("nanoTime", String.valueOf(System.nanoTime()));
        database.getWritableDatabase().insert(FullLinkTemplateTable.tableName, null, values);
    }
}
