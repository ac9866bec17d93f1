/*
 * Mutable record of one cached ad in ad_info: the app's package and display name, an image URL,
 * and tracking URL lists for download and install. As a BaseDao.Entity, BaseDao.save inserts it
 * while its id is -1. After that, save replaces the row by id and writes the row id back through
 * setId.
 */
package com.tencent.klevin.storage;

import com.tencent.klevin.core.db.BaseDao;

import java.util.List;

/**
 * One cached ad of ad_info. id is the row id, -1 until the record is saved.
 */
public class AdInfoRecord implements BaseDao.Entity {

    /**
     * Starts at -1 so that the first save inserts a row instead of replacing one.
     */
    private int id = -1;
    private String packageName;
    private String appName;
    private String imageUrl;
    /**
     * The setters keep the caller's list as given, so later changes to that list show through the
     * getters.
     */
    private List<String> downloadTrackUrls;
    private List<String> installTrackUrls;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<String> getDownloadTrackUrls() {
        return downloadTrackUrls;
    }

    public void setDownloadTrackUrls(List<String> downloadTrackUrls) {
        this.downloadTrackUrls = downloadTrackUrls;
    }

    public List<String> getInstallTrackUrls() {
        return installTrackUrls;
    }

    public void setInstallTrackUrls(List<String> installTrackUrls) {
        this.installTrackUrls = installTrackUrls;
    }
}
