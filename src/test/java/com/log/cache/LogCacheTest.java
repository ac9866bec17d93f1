/*
 * Tests the log cleanup tasks and LogHandler, which share static state in AlogManager: the alog
 * instance, the listener list and PendingLog.pendingCount. reset() puts alog and the listeners
 * back after each test because statics outlive a test, and the one test that reads pendingCount
 * sets it first. CleanupTimerTask and CleanupTask run on real folders from TemporaryFolder, and
 * LogHandler gets messages 1 and 2 on the main looper.
 */
package com.log.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.android.alog.Alog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LogCacheTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void reset() {
        AlogManager.alog = null;
        AlogManager.listeners = new ArrayList<>();
    }

    private File dir(String name, String... files) throws Exception {
        File dir = tmp.newFolder(name);
        for (String file : files) {
            new File(dir, file).createNewFile();
        }
        return dir;
    }

    private static String[] names(File dir) {
        String[] names = dir.list();
        // File.list gives no fixed order, so the names are sorted before being compared with the
        // sorted expected arrays.
        Arrays.sort(names);
        return names;
    }

    @Test
    public void timerTaskDeletesCacheAndHotFilesOnly() throws Exception {
        File cache = dir("cache", ".logCache_1", ".logCache_", "a.logCache_", "b.hot");
        File hot = dir("hot", "a.hot", "b.hoting", "c.alog.hot", "d.hot.txt", ".logCache_2");

        // Expected by name: in the cache folder, only names starting with '.logCache_' go, so
        // 'a.logCache_' and 'b.hot' stay. In the hot folder, 'a.hot' and 'b.hoting' go while
        // 'c.alog.hot', 'd.hot.txt' and the cache-style name stay.
        new CleanupTimerTask(cache.getPath(), hot.getPath()).run();

        assertArrayEquals(new String[] {"a.logCache_", "b.hot"}, names(cache));
        assertArrayEquals(new String[] {".logCache_2", "c.alog.hot", "d.hot.txt"}, names(hot));
        // Missing folders are passed over.
        AlogManager.clearLogFiles(new File(cache, "none").getPath(), new File(hot, "none").getPath());
    }

    @Test
    public void cleanupTaskTellsListenersThenDeletes() throws Exception {
        File cache = dir("cache", ".logCache_1");
        File hot = dir("hot", "a.hoting");
        List<Long> got = new ArrayList<>();
        // The null listener must not stop the call to the next one. The ArrayList copy is used
        // because Arrays.asList alone is fixed-size.
        AlogManager.listeners = new ArrayList<>(Arrays.<ElapsedListener>asList(null, got::add));

        // The interrupt ends the 15 s wait at once.
        Thread thread = new Thread(new CleanupTask(null, cache.getPath(), hot.getPath()));
        thread.start();
        thread.interrupt();
        thread.join();
        // With no alog set, the elapsed time reported is 0, and both folders end up empty.
        assertEquals(Arrays.asList(0L), got);
        assertEquals(0, cache.list().length + hot.list().length);

        AlogManager.alog = new Alog(tmp.newFile("alog"));
        // Idling the main looper for 5 s advances Robolectric's clock, so the second run reports
        // 5000 ms since the Alog was created.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        Thread second = new Thread(new CleanupTask(null, cache.getPath(), hot.getPath()));
        second.start();
        second.interrupt();
        second.join();
        assertEquals(Arrays.asList(0L, 5000L), got);
    }

    @Test
    public void handlerReturnsPendingLogUpToCapAndFlushes() throws Exception {
        File file = tmp.newFile("alog");
        AlogManager.alog = new Alog(file);
        LogHandler handler = new LogHandler(Looper.getMainLooper());
        AlogManager.PendingLog log = new AlogManager.PendingLog();
        log.logTime = 1234L;
        // pendingCount starts one below 50, so the first message raises it to the cap of 50 and
        // the second finds it there.
        AlogManager.PendingLog.pendingCount = 49;

        handler.obtainMessage(1, log).sendToTarget();
        handler.obtainMessage(2).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        // Message 1 sets logTime to -1 and raises the count from 49 to 50; message 2 flushes, so
        // the file holds the single line written for the log.
        assertEquals(-1L, log.logTime);
        assertEquals(50, AlogManager.PendingLog.pendingCount);
        assertEquals("1234 -2 null null 0\n", new String(Files.readAllBytes(file.toPath())));

        log.logTime = 99L;
        handler.obtainMessage(1, log).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1L, log.logTime);
        // At 50 the count stays at 50, while the log is still marked -1.
        assertEquals(50, AlogManager.PendingLog.pendingCount);
    }
}
