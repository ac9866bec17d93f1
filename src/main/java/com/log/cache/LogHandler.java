/*
 * Handler on the alog worker looper for two message kinds: 0x1 recycles a pending log entry and
 * 0x2 calls alog's c(); other codes are ignored.
 */
package com.log.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * log机制
 * <p/>
 *
 */
public final class LogHandler extends Handler {

    public LogHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0x1:
                /**
                 * 回收日志项，待处理数量最多回升到50
                 */
                Object obj = msg.obj;
                if (obj instanceof AlogManager.PendingLog) {
                    AlogManager.PendingLog pendingLog = (AlogManager.PendingLog) obj;
                    long logTime = pendingLog.logTime;
                    // Without an alog instance the entry is still reset and counted.
                    if (null != AlogManager.alog) {
                        AlogManager.alog.b(-2, null, null, logTime, 0L);
                    }
                    // The time is set to -1 after use; the count then rises by one unless it is
                    // already 50, so 49 becomes 50 and 50 stays 50.
                    pendingLog.logTime = -1L;
                    synchronized (AlogManager.PendingLog.pendingLock) {
                        if (AlogManager.PendingLog.pendingCount < 50) {
                            AlogManager.PendingLog.pendingCount++;
                        }
                    }
                }
                break;
            case 0x2:
                if (null != AlogManager.alog) {
                    AlogManager.alog.c();
                }
                break;
        }
    }
}
