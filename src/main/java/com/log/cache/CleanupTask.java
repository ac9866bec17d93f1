/*
 * Runnable that reports alog's d() value to every non-null listener (0 when no alog exists), waits
 * 15 seconds, then deletes log cache and hot files in the two directories. The queue passed in is
 * not kept.
 */
package com.log.cache;

import java.util.Queue;

/**
 * 清理任务
 * <p/>
 *
 */
public final class CleanupTask implements Runnable {

    public final String cacheDir;

    public final String hotDir;

    public CleanupTask(Queue futures, String cacheDir, String hotDir) {
        this.cacheDir = cacheDir;
        this.hotDir = hotDir;
    }

    @Override
    public void run() {
        for (ElapsedListener listener : AlogManager.listeners) {
            if (null != listener) {
                listener.onElapsed(null == AlogManager.alog ? 0L : AlogManager.alog.d());
            }
        }
        try {
            // An interrupt or other exception ends the wait early and cleanup still runs.
            Thread.sleep(15 * 1000L);
        } catch (Exception e) {

        }
        AlogManager.clearLogFiles(cacheDir, hotDir);
    }
}
