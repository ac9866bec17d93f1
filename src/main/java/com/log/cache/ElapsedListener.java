package com.log.cache;

/**
 * 清理日志文件前的回调
 * <p/>
 *
 */
public interface ElapsedListener {

    /**
     * @param elapsedTime Alog提供的值，Alog不可用时为0
     */
    void onElapsed(long elapsedTime);
}
