package com.log.cache;

/**
 * Alog配置
 * <p/>
 *
 */
public class LogConfig {

    /**
     * alog原生库的版本，加载原生库时交给Librarian
     */
    public String version;
}
