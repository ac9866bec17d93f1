/*
 * Value holder for one web template as stored in web_template. The URL, content and ETag are fixed
 * at construction, while the row id and size can be changed afterwards.
 */
package com.tencent.klevin.storage;

import com.tencent.klevin.core.db.BaseDao;

/**
 * One web template: its URL, content, ETag and size. id is the web_template row id, -1 while
 * unknown.
 */
public class WebTemplateInfo implements BaseDao.Entity {

    /**
     * Set by each constructor; -1 marks a record that has not been stored yet.
     */
    private int id;
    private String url;
    private String content;
    private String etag;
    private long contentSize;

    public WebTemplateInfo(String url, String content, String etag) {
        // For a template not yet stored: id -1 makes BaseDao.save insert it, and the size stays 0
        // until it is set.
        this(-1, url, content, etag, 0);
    }

    public WebTemplateInfo(int id, String url, String content, String etag, long contentSize) {
        this.id = id;
        this.url = url;
        this.content = content;
        this.etag = etag;
        this.contentSize = contentSize;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getEtag() {
        return etag;
    }

    public long getContentSize() {
        return contentSize;
    }

    public void setContentSize(long contentSize) {
        this.contentSize = contentSize;
    }
}
