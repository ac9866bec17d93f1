// Stand-in for the alog log writer (outside code, not served by any registry): records go to a
// buffer in memory and c() appends them to the writer's file.
package com.bytedance.android.alog;

import android.os.SystemClock;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Alog {

    private final File file;

    private final List<String> buffer = new ArrayList<>();

    private long flushTime = SystemClock.elapsedRealtime();

    public Alog(File file) {
        this.file = file;
    }

    /**
     * Buffers one record: level, tag, message, time and one more number, as given.
     */
    public synchronized void b(int level, String tag, String msg, long time, long extra) {
        buffer.add(time + " " + level + " " + tag + " " + msg + " " + extra);
    }

    /**
     * Appends the buffered records to the file, one a line.
     */
    public synchronized void c() {
        try (FileWriter writer = new FileWriter(file, true)) {
            for (String line : buffer) {
                writer.write(line + "\n");
            }
            buffer.clear();
            flushTime = SystemClock.elapsedRealtime();
        } catch (IOException e) {
            // The records stay buffered for the next flush.
        }
    }

    /**
     * Milliseconds since the last flush (or since the writer was made).
     */
    public synchronized long d() {
        return SystemClock.elapsedRealtime() - flushTime;
    }
}
