/*
 * Holds the shared static state for alog logging (worker thread and handler, config, alog
 * instance, elapsed listeners and lock) and deletes old log files. clearLogFiles removes matching
 * files from two directories and is called by both cleanup tasks.
 */
package com.log.cache;

import android.os.Handler;
import android.os.HandlerThread;

import com.bytedance.android.alog.Alog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Alog管理
 * <p/>
 */
public class AlogManager {

    public static HandlerThread workerThread;

    public static LogConfig config;

    /**
     * Alog
     */
    public static Alog alog = null;

    public static Handler workerHandler/*alog消息处理*/;

    public static int maxPending = 3;

    public static boolean initialized;

    /**
     * Read by CleanupTask, which notifies each non-null listener before cleaning.
     */
    public static volatile List<ElapsedListener> listeners = new ArrayList<>();

    /**
     * 同步锁
     */
    public static Object syncLock;

    static {
        initialized = false;
        syncLock = new Object();
    }

    public static class PendingLog {

        public long logTime;

        public static final Object pendingLock = new Object();

        /**
         * Guarded by pendingLock; LogHandler raises it by one per recycled entry, capped at 50.
         */
        public static int pendingCount;
    }

    /**
     * 清理alog日志缓存
     */
    public static void clearLogFiles(String cacheDir, String hotDir) {
        // A missing directory is skipped; delete results are ignored, so files that can't be
        // removed stay without any error.
        File cacheFile = new File(cacheDir);
        if (cacheFile.exists()) {
            File[] cacheFiles = cacheFile.listFiles(new LogCacheFilter());
            if (null != cacheFiles) {
                for (File file : cacheFiles) {
                    file.delete();
                }
            }
        }
        File hotFile = new File(hotDir);
        if (hotFile.exists()) {
            File[] hots = hotFile.listFiles(new HotFileFilter());
            if (null != hots) {
                for (File file : hots) {
                    file.delete();
                }
            }
        }
    }

}
