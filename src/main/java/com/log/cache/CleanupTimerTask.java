/*
 * Timer task that, on each run, deletes log cache and hot files in the given directories at once,
 * with no listener calls or delay.
 */
package com.log.cache;

import java.util.TimerTask;

/**
 * 清理定时任务
 * <p/>
 *
 */
public final class CleanupTimerTask extends TimerTask {

    public final String cacheDir;

    public final String hotDir;

    public CleanupTimerTask(String cacheDir, String hotDir) {
        this.cacheDir = cacheDir;
        this.hotDir = hotDir;
    }

    @Override
    public void run() {
        AlogManager.clearLogFiles(cacheDir, hotDir);
    }
}
