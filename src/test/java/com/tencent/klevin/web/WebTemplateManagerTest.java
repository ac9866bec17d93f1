/*
 * Drives the web template manager against a local HTTP server. /page answers with PAGE followed by
 * a request counter and an ETag holding the same number; /missing answers 404. Each test downloads
 * or loads a template through a callback and waits for it. It then checks the in-memory content,
 * the Base64 row in the template table and the report rows in fullLink_template. download() also
 * waits on the task executor before the database is read.
 */
package com.tencent.klevin.web;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.util.Base64;

import com.sun.net.httpserver.HttpServer;
import com.tencent.klevin.SdkContext;
import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.protocol.sspservice.nano.Sspservice;
import com.tencent.klevin.storage.CacheDatabase;
import com.tencent.klevin.storage.WebTemplateInfo;
import com.tencent.klevin.utils.TaskExecutor;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebTemplateManagerTest {

    /**
     * The Chinese characters take three bytes each in UTF-8, so the byte count differs from the
     * character count, and the content size check depends on that.
     */
    private static final String PAGE = "<html><body>模板 ";
    private final WebTemplateManager manager = WebTemplateManager.getInstance();
    /**
     * Counts requests to /page: the n-th body ends in n and carries the ETag "vn", so the first
     * download gets PAGE + 1 and "v1".
     */
    private final AtomicInteger hits = new AtomicInteger();
    private CacheDatabase database;
    private HttpServer server;
    private String base;

    /**
     * Records whichever outcome arrives first and releases a single latch, so await returns after
     * the first callback.
     */
    private static final class Result implements WebTemplateManager.TemplateCallback {
        final CountDownLatch latch = new CountDownLatch(1);
        /**
         * Volatile, because the callbacks can run on a background thread while the test thread
         * reads these fields.
         */
        volatile String content;
        volatile boolean failed;

        @Override
        public void onFailure() {
            failed = true;
            latch.countDown();
        }

        @Override
        public void onSuccess(String templateContent) {
            content = templateContent;
            latch.countDown();
        }

        Result await() throws InterruptedException {
            // Fails the test when no callback arrives within ten seconds.
            assertTrue(latch.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication());
        database = CacheDatabase.getInstance(SdkContext.getInstance().getContext());
        // Port 0 lets the system pick a free port, and base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/page", exchange -> {
            byte[] body = (PAGE + hits.incrementAndGet()).getBytes(UTF_8);
            exchange.getResponseHeaders().set("ETag", "\"v" + hits.get() + "\"");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/missing", exchange -> {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Waits for the callback, then for the rest of the download task (save, cache, report). */
    private Result download(String url, String requestId, Sspservice.Position position) throws Exception {
        Result result = new Result();
        manager.downloadTemplate(url, requestId, position, result);
        result.await();
        CountDownLatch drained = new CountDownLatch(1);
        TaskExecutor.getInstance().execute(drained::countDown);
        assertTrue(drained.await(10, TimeUnit.SECONDS));
        return result;
    }

    /**
     * Turns each report row of a request into cmd:reportState:resultCode:posId, in insertion
     * order. A NULL posId becomes the text "null" through string concatenation.
     */
    private List<String> events(String requestId) {
        List<String> events = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().rawQuery(
                "SELECT cmd, reportState, resultCode, posId FROM fullLink_template WHERE requestId=? ORDER BY id",
                new String[]{requestId})) {
            while (cursor.moveToNext()) {
                events.add(cursor.getString(0) + ":" + cursor.getString(1) + ":" + cursor.getString(2)
                        + ":" + cursor.getString(3));
            }
        }
        return events;
    }

    private static String base64(String text) {
        // Base64.DEFAULT wraps lines and ends with a newline, so stored content is compared
        // against exactly this encoding.
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.DEFAULT);
    }

    @Test
    public void downloadTemplateCallsBackStoresAndReports() throws Exception {
        String url = base + "/page";
        Sspservice.Position position = new Sspservice.Position();
        // Position id 42 must appear as the posId of both the start row and the success row.
        position.id = 42;

        assertEquals(PAGE + 1, download(url, "req-ok", position).content);

        assertEquals(PAGE + 1, manager.getTemplateContent(url));
        WebTemplateInfo row = database.getWebTemplateDao().findByUrl(url);
        assertEquals(base64(PAGE + 1), row.getContent());
        assertEquals("\"v1\"", row.getEtag());
        // The stored size is the UTF-8 byte count: 12 ASCII characters, 2 three-byte characters, a
        // space and "1" give 20 bytes for 16 characters.
        assertEquals((PAGE + 1).getBytes(UTF_8).length, row.getContentSize());
        assertEquals(List.of("web_download_request:start:0:42", "web_download_success:success:0:42"),
                events("req-ok"));
    }

    @Test
    public void secondDownloadOfAUrlKeepsItsRow() throws Exception {
        String url = base + "/page";
        // A null position leaves posId NULL in the report rows.
        download(url, "req-first", null);
        int id = database.getWebTemplateDao().findByUrl(url).getId();

        assertEquals(PAGE + 2, download(url, "req-second", null).content);

        WebTemplateInfo row = database.getWebTemplateDao().findByUrl(url);
        // The second download updates the existing row for the URL rather than adding one: it
        // keeps the same id and now holds PAGE + 2.
        assertEquals(id, row.getId());
        assertEquals(base64(PAGE + 2), row.getContent());
        assertEquals(PAGE + 2, manager.getTemplateContent(url));
        // Index 1 is the outcome row that follows the start row.
        assertEquals("web_download_success:success:0:null", events("req-second").get(1));
    }

    @Test
    public void failedOrEmptyDownloadsCallOnFailure() throws Exception {
        // A 404 is reported with result code 404, and nothing is cached in memory.
        assertTrue(download(base + "/missing", "req-404", null).failed);
        assertEquals(List.of("web_download_request:start:0:null", "web_download_fail:error:404:null"),
                events("req-404"));
        assertNull(manager.getTemplateContent(base + "/missing"));

        int closedPort;
        // A port is bound and then closed at once, so connecting to it is refused; that failure is
        // reported with result code -1.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        assertTrue(download("http://127.0.0.1:" + closedPort + "/page", "req-refused", null).failed);
        assertEquals("web_download_fail:error:-1:null", events("req-refused").get(1));

        Result empty = new Result();
        // The empty URL fails on the caller's thread before any report is written, which is why
        // this case needs no await and finds no rows.
        manager.downloadTemplate("", "req-empty", null, empty);
        assertTrue(empty.failed);
        assertEquals(List.of(), events("req-empty"));
    }

    @Test
    public void loadTemplateReadsTheDatabaseAndFailsForAnUnknownUrl() throws Exception {
        String url = base + "/earlier-run";
        // The row is written straight to the table, as if by an earlier run, so the template is
        // not yet in memory.
        database.getWebTemplateDao().save(new WebTemplateInfo(url, base64(PAGE + "db"), null));
        assertNull(manager.getTemplateContent(url));

        Result loaded = new Result();
        manager.loadTemplate(url, loaded);
        // loadTemplate decodes the stored Base64, calls back, and puts the result in memory.
        assertEquals(PAGE + "db", loaded.await().content);
        assertEquals(PAGE + "db", manager.getTemplateContent(url));

        Result unknown = new Result();
        manager.loadTemplate(base + "/unknown", unknown);
        assertTrue(unknown.await().failed);
        // Neither load reached the server: the unknown URL fails instead of being downloaded.
        assertEquals(0, hits.get());
    }

    @Test
    public void webAndEndcardTemplatesPreferTheInlineTemplate() throws Exception {
        String url = base + "/stored";
        database.getWebTemplateDao().save(new WebTemplateInfo(url, base64(PAGE + "stored"), null));
        AdInfo adInfo = new AdInfo();
        // The inline web template wins over the stored URL. The endcard falls back to its URL
        // until an inline endcard is set.
        adInfo.setWebTemplate("<p>inline</p>");
        adInfo.setWebTemplateUrl(url);
        adInfo.setEndcardTemplateUrl(url);

        Result web = new Result();
        manager.loadWebTemplate(adInfo, web);
        assertEquals("<p>inline</p>", web.await().content);
        Result endcard = new Result();
        manager.loadEndcardTemplate(adInfo, endcard);
        assertEquals(PAGE + "stored", endcard.await().content);
        adInfo.setEndcardTemplate("<p>inline endcard</p>");
        Result inlineEndcard = new Result();
        manager.loadEndcardTemplate(adInfo, inlineEndcard);
        assertEquals("<p>inline endcard</p>", inlineEndcard.await().content);
    }
}
