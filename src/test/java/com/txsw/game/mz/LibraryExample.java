package com.txsw.game.mz;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.media.AudioManager;

import com.bytedance.android.alog.Alog;
import com.bytedance.tools.ui.ui.dialog.b;
import com.iab.omid.library.mmadbridge.adsession.k;
import com.iab.omid.library.mmadbridge.internal.c;
import com.iab.omid.library.mmadbridge.internal.i;
import com.log.cache.AdsSignalBridge;
import com.log.cache.AlogManager;
import com.log.cache.CleanupTimerTask;
import com.log.cache.LogHandler;
import com.sun.net.httpserver.HttpServer;
import com.tencent.klevin.SdkContext;
import com.tencent.klevin.protocol.sspservice.nano.Sspservice;
import com.tencent.klevin.storage.AdInfoDao;
import com.tencent.klevin.storage.AdInfoRecord;
import com.tencent.klevin.storage.CacheDatabase;
import com.tencent.klevin.web.WebTemplateManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's example: the library parts called as the game and the ad code call them. Run it with
 * <pre>mvn -q test-compile exec:java -Dexec.args=com.txsw.game.mz.LibraryExample</pre>
 */
public class LibraryExample implements Runnable {

    @Override
    public void run() {
        try {
            example(RuntimeEnvironment.getApplication());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void example(Context context) throws Exception {
        // Log cache: the game's log folders.
        String cacheDir = context.getCacheDir().getPath(), hotDir = context.getFilesDir().getPath();
        new File(cacheDir, ".logCache_1").createNewFile();
        new File(hotDir, "2.hot").createNewFile();
        new File(hotDir, "3.alog.hot").createNewFile();
        AlogManager.alog = new Alog(new File(hotDir, "alog.txt"));
        AlogManager.clearLogFiles(cacheDir, hotDir);          // .logCache_*, .hot and .hoting go; .alog.hot stays
        new CleanupTimerTask(cacheDir, hotDir).run();         // the same, as a Timer runs it
        System.out.println("hot folder: " + Arrays.toString(new File(hotDir).list()));
        LogHandler handler = new LogHandler(Looper.getMainLooper());
        AlogManager.PendingLog log = new AlogManager.PendingLog();
        log.logTime = System.currentTimeMillis();
        handler.obtainMessage(1, log).sendToTarget();         // logs the item's time, marks it -1, counts it back
        handler.sendEmptyMessage(2);                          // flushes the Alog to its file
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("pending log time " + log.logTime + ", pending count " + AlogManager.PendingLog.pendingCount);

        // Signal bridge.
        com.unity3d.services.core.properties.a_2.c = context;
        com.unity3d.services.core.properties.a_2.e = "my-game-id";
        AdsSignalBridge bridge = new AdsSignalBridge(0);
        System.out.println("sdk info: " + bridge.a());        // platform, versions, idfi (kept), ts, gameId
        bridge.onSignalsCollected("signals");                 // to the web view bridge: GMA / SIGNALS
        System.out.println("web view events: " + com.unity3d.services.core.webview.a_2.e.sent.size());
        try {
            bridge.loadNativeLibrary();
        } catch (UnsatisfiedLinkError e) {
            System.out.println("no native alog library: " + e.getMessage());
        }

        // Volume observer: every ad session of the measurement registry gets the music volume ratio.
        k session = new k();
        c.c.a(session);
        b observer = new b(new Handler(Looper.getMainLooper()), context, bridge, new i());
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, observer);
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
        context.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("session volumes: " + session.e_3.received);

        // Ad info store.
        SdkContext.getInstance().init(context);
        AdInfoDao adInfoDao = CacheDatabase.getInstance(context).getAdInfoDao();
        AdInfoRecord record = new AdInfoRecord();
        record.setPackageName("com.example.game");
        record.setAppName("示例游戏");
        record.setDownloadTrackUrls(Arrays.asList("http://127.0.0.1/dl/1", "http://127.0.0.1/dl/2"));
        adInfoDao.save(record);                               // stores loadTime; record.getId() is the row id
        AdInfoRecord found = adInfoDao.findByPackageName("com.example.game");
        System.out.println("ad info " + found.getId() + ": " + found.getAppName() + " " + found.getDownloadTrackUrls()
                + ", expired removed: " + adInfoDao.deleteExpired());

        // Web templates, downloaded from a page served on this machine.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/template.html", exchange -> {
            byte[] page = "<html>template</html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/template.html";
        final CountDownLatch done = new CountDownLatch(2);
        WebTemplateManager.TemplateCallback callback = new WebTemplateManager.TemplateCallback() {
            @Override
            public void onSuccess(String content) {
                System.out.println("template: " + content);
                done.countDown();
            }

            @Override
            public void onFailure() {
                System.out.println("no template");
                done.countDown();
            }
        };
        Sspservice.Position position = new Sspservice.Position();
        position.id = 1001;
        WebTemplateManager templates = WebTemplateManager.getInstance();
        templates.downloadTemplate(url, "request-1", position, callback);   // calls back on a background thread
        templates.loadTemplate(url + "?unknown", callback);                 // neither in memory nor stored
        done.await(10, TimeUnit.SECONDS);
        server.stop(0);
        Thread.sleep(500);                                                  // the download is saved after its callback
        System.out.println("in memory: " + templates.getTemplateContent(url));
    }
}
