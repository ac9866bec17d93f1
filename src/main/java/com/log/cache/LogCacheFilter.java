/*
 * Filename filter accepting names that start with .logCache_, so .logCache_1 matches but
 * logCache_1 does not.
 */
package com.log.cache;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 文件筛选器
 * <p/>
 *
 */
public final class LogCacheFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(".logCache_");
    }
}
