/*
 * Accepts hot file names for deletion.
 */
package com.log.cache;

import java.io.File;
import java.io.FilenameFilter;

/**
 * hot文件筛选器
 * <p/>
 *
 */
public final class HotFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        // For example x.hot and x.hoting match, but x.alog.hot does not.
        return name.endsWith(".hoting") || (name.endsWith(".hot") && !name.endsWith(".alog.hot"));
    }
}
