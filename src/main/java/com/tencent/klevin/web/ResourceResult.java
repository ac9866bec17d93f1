package com.tencent.klevin.web;

/**
 * A downloaded resource: its URL, its content as text, the ETag the server sent (or null) and its
 * size in bytes.
 */
public class ResourceResult {

    private final String url;
    private final String content;
    private final String etag;
    private final long size;

    public ResourceResult(String url, String content, String etag, long size) {
        this.url = url;
        this.content = content;
        this.etag = etag;
        this.size = size;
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

    public long getSize() {
        return size;
    }
}
