/*
 * Holds one ad's two templates, the web template and the end-card template. Each can be given as
 * inline text or as a URL to download it from. The class only has getters and setters and does not
 * check that either form is set.
 */
package com.tencent.klevin.ads.bean;

/**
 * The templates of one ad: each is given inline or by the URL it is downloaded from.
 */
public class AdInfo {

    private String webTemplate;
    private String webTemplateUrl;
    private String endcardTemplate;
    private String endcardTemplateUrl;

    public String getWebTemplate() {
        return webTemplate;
    }

    public void setWebTemplate(String webTemplate) {
        this.webTemplate = webTemplate;
    }

    public String getWebTemplateUrl() {
        return webTemplateUrl;
    }

    public void setWebTemplateUrl(String webTemplateUrl) {
        this.webTemplateUrl = webTemplateUrl;
    }

    public String getEndcardTemplate() {
        return endcardTemplate;
    }

    public void setEndcardTemplate(String endcardTemplate) {
        this.endcardTemplate = endcardTemplate;
    }

    public String getEndcardTemplateUrl() {
        return endcardTemplateUrl;
    }

    public void setEndcardTemplateUrl(String endcardTemplateUrl) {
        this.endcardTemplateUrl = endcardTemplateUrl;
    }
}
