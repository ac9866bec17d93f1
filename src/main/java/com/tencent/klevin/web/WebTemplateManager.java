/*
 * Supplies HTML template content for ads from three places: a template carried inline on the ad, a
 * synchronized in-memory map keyed by URL, and the web_template database, where content is kept
 * Base64-encoded. loadTemplate answers from memory on the caller's thread; otherwise it reads the
 * database in a TaskExecutor task and fills memory, so callbacks may run on either thread.
 * downloadTemplate fetches through ResourceDownloader, and its TemplateDownloadListener reports
 * start, failure and success events. On success the listener saves the result to the database
 * under any id already known for that URL, then to memory.
 */
package com.tencent.klevin.web;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.klevin.KlevinManager;
import com.tencent.klevin.SdkContext;
import com.tencent.klevin.ads.bean.AdInfo;
import com.tencent.klevin.base.log.Logger;
import com.tencent.klevin.storage.CacheDatabase;
import com.tencent.klevin.storage.WebTemplateDao;
import com.tencent.klevin.storage.WebTemplateInfo;
import com.tencent.klevin.core.db.BaseDao;
import com.tencent.klevin.core.report.EventReporter;
import com.tencent.klevin.protocol.sspservice.nano.Sspservice;
import com.tencent.klevin.utils.ParamBuilder;
import com.tencent.klevin.utils.TaskExecutor;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebTemplateManager {

    private static final String TAG = "KLEVINSDK_webAd";
    /**
     * Keyed by template URL and filled only by storeInMemory, so every value has non-empty
     * content; wrapped with synchronizedMap because the background task writes it while callers
     * read it.
     */
    private Map<String, WebTemplateInfo> templateCache;
    private ResourceDownloader downloader;

    public interface TemplateCallback {

        void onFailure();

        void onSuccess(String templateContent);
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialisation
     * guarantees it is built once.
     */
    public static final class InstanceHolder {

        private static final WebTemplateManager instance = new WebTemplateManager();

        public static WebTemplateManager getInstance() {
            return InstanceHolder.instance;
        }
    }

    public static WebTemplateManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private WebTemplateManager() {
        templateCache = Collections.synchronizedMap(new LinkedHashMap<String, WebTemplateInfo>());
        downloader = new ResourceDownloader();
    }

    /**
     * Null for URLs not in memory.
     */
    private WebTemplateInfo getCachedTemplate(String templateUrl) {
        if (!templateCache.containsKey(templateUrl)) {
            return null;
        }
        return templateCache.get(templateUrl);
    }

    /**
     * Null when the database or DAO is unavailable, no row exists, or the row has no content,
     * because decodeTemplate returns null for all of these.
     */
    private WebTemplateInfo loadFromDatabase(String templateUrl) {
        WebTemplateInfo templateInfo = null;
        CacheDatabase database = CacheDatabase.getInstance(SdkContext.getInstance().getContext());
        if (database != null) {
            WebTemplateDao dao = database.getWebTemplateDao();
            if (dao != null) {
                templateInfo = decodeTemplate(dao.findByUrl(templateUrl));
            }
        }
        return templateInfo;
    }

    private void storeInMemory(WebTemplateInfo templateInfo) {
        if (templateInfo != null && !TextUtils.isEmpty(templateInfo.getContent())) {
            templateCache.put(templateInfo.getUrl(), templateInfo);
        }
    }

    // Templates are stored Base64-encoded; the generated id is copied back to the in-memory record.
    private void syncWithDatabase(WebTemplateInfo templateInfo) {
        if (templateInfo == null) {
            return;
        }
        CacheDatabase database = CacheDatabase.getInstance(SdkContext.getInstance().getContext());
        if (database == null) {
            return;
        }
        BaseDao<WebTemplateInfo> dao = database.getWebTemplateDao();
        if (dao == null) {
            return;
        }
        WebTemplateInfo base64TemplateInfo = encodeTemplate(templateInfo);
        dao.save(base64TemplateInfo);
        // -1 means no id was assigned, so the in-memory record keeps the id it had.
        if (base64TemplateInfo != null && base64TemplateInfo.getId() != -1) {
            templateInfo.setId(base64TemplateInfo.getId());
        }
    }

    /**
     * Finds the id already stored for a URL so the record saved after a download carries it;
     * memory is tried first, then the database, and -1 means none.
     */
    private int getTemplateId(String templateUrl) {
        if (TextUtils.isEmpty(templateUrl)) {
            return -1;
        }
        WebTemplateInfo templateInfo = getCachedTemplate(templateUrl);
        if (templateInfo != null && templateInfo.getId() != -1) {
            return templateInfo.getId();
        }
        // A memory entry that was never saved still has id -1 and falls through to the database.
        templateInfo = loadFromDatabase(templateUrl);
        if (templateInfo != null) {
            return templateInfo.getId();
        }
        return -1;
    }

    private static void invokeCallback(String templateContent, TemplateCallback callback) {
        if (callback != null) {
            callback.onSuccess(templateContent);
        }
    }

    private static void notifyFailure(TemplateCallback callback) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    /**
     * Memory only and synchronous: it never reads the database, so it returns null until
     * loadTemplate or a download has cached this URL.
     */
    public String getTemplateContent(String templateUrl) {
        if (TextUtils.isEmpty(templateUrl)) {
            return null;
        }
        if (!templateCache.containsKey(templateUrl)) {
            return null;
        }
        WebTemplateInfo templateInfo = templateCache.get(templateUrl);
        return templateInfo != null ? templateInfo.getContent() : null;
    }

    /**
     * Content size comes from the download result, not from measuring the content; the id is
     * resolved later through getTemplateId.
     */
    private static WebTemplateInfo buildTemplate(ResourceResult result) {
        if (result == null) {
            return null;
        }
        WebTemplateInfo templateInfo = new WebTemplateInfo(result.getUrl(), result.getContent(), result.getEtag());
        templateInfo.setContentSize(result.getSize());
        return templateInfo;
    }

    /**
     * Returns a new record and leaves the argument untouched, so the in-memory copy keeps plain
     * text; null for null content or an encoding failure.
     */
    private static WebTemplateInfo encodeTemplate(WebTemplateInfo templateInfo) {
        if (templateInfo != null && templateInfo.getContent() != null) {
            try {
                // decodeTemplate must use the same flag to read what is written here.
                String encodedContent = Base64.encodeToString(templateInfo.getContent().getBytes("UTF-8"), Base64.DEFAULT);
                return new WebTemplateInfo(
                        templateInfo.getId(),
                        templateInfo.getUrl(),
                        encodedContent,
                        templateInfo.getEtag(),
                        templateInfo.getContentSize()
                );
            } catch (UnsupportedEncodingException e) {
                Logger.error(TAG, "newBase64WebTemplateInfo failed, UnsupportedEncodingException: " + e.getMessage());
                e.printStackTrace();
            }
        }
        return null;
    }

    private static WebTemplateInfo decodeTemplate(WebTemplateInfo templateInfo) {
        if (templateInfo != null && templateInfo.getContent() != null) {
            try {
                // Base64.decode throws IllegalArgumentException on malformed input, which this
                // catch does not handle; in loadTemplate the task's Throwable catch receives it.
                byte[] decodeBytes = Base64.decode(templateInfo.getContent(), Base64.DEFAULT);
                String decodedContent = new String(decodeBytes, "UTF-8");
                // Keeps id, URL, etag and size so the decoded copy can go straight into memory.
                return new WebTemplateInfo(
                        templateInfo.getId(),
                        templateInfo.getUrl(),
                        decodedContent,
                        templateInfo.getEtag(),
                        templateInfo.getContentSize()
                );
            } catch (UnsupportedEncodingException e) {
                Logger.error(TAG, "newWebTemplateInfo failed, UnsupportedEncodingException: " + e.getMessage());
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * An empty URL fails synchronously; a memory hit succeeds synchronously; everything else is
     * answered later from the background task.
     */
    public void loadTemplate(final String templateUrl, final TemplateCallback callback) {
        if (TextUtils.isEmpty(templateUrl)) {
            notifyFailure(callback);
            return;
        }
        WebTemplateInfo cachedTemplate = getCachedTemplate(templateUrl);
        // An entry with empty content does not count as a hit.
        if (cachedTemplate != null && !TextUtils.isEmpty(cachedTemplate.getContent())) {
            invokeCallback(cachedTemplate.getContent(), callback);
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    WebTemplateInfo templateInfo = loadFromDatabase(templateUrl);
                    if (templateInfo != null && !TextUtils.isEmpty(templateInfo.getContent())) {
                        // Cached before the callback so a following call for the same URL is
                        // served from memory.
                        storeInMemory(templateInfo);
                        invokeCallback(templateInfo.getContent(), callback);
                    } else {
                        notifyFailure(callback);
                    }
                } catch (Throwable e) {
                    KlevinManager.reportException(e);
                }
            }
        };
        TaskExecutor.getInstance().execute(task);
    }

    /**
     * The inline template on the ad takes priority; only when it is empty is the URL looked up,
     * and loadTemplate then fails for an empty URL.
     */
    public void loadWebTemplate(AdInfo adInfo, TemplateCallback callback) {
        if (adInfo == null) {
            notifyFailure(callback);
            return;
        }
        String webTemplate = adInfo.getWebTemplate();
        if (!TextUtils.isEmpty(webTemplate)) {
            invokeCallback(webTemplate, callback);
            return;
        }
        loadTemplate(adInfo.getWebTemplateUrl(), callback);
    }

    /**
     * Same order as loadWebTemplate, using the end-card template and its URL.
     */
    public void loadEndcardTemplate(AdInfo adInfo, TemplateCallback callback) {
        if (adInfo == null) {
            notifyFailure(callback);
            return;
        }
        String endcardTemplate = adInfo.getEndcardTemplate();
        if (!TextUtils.isEmpty(endcardTemplate)) {
            invokeCallback(endcardTemplate, callback);
            return;
        }
        loadTemplate(adInfo.getEndcardTemplateUrl(), callback);
    }

    /**
     * One listener per download request; as an inner class it can call the manager's
     * getTemplateId, syncWithDatabase and storeInMemory on success.
     */
    public class TemplateDownloadListener implements ResourceDownloader.ResourceCallback {

        private long startTime;
        private String templateUrl;
        private String requestId;
        private Sspservice.Position position;
        private TemplateCallback callback;

        private TemplateDownloadListener(String templateUrl, String requestId, Sspservice.Position position, TemplateCallback callback) {
            this.templateUrl = templateUrl;
            this.requestId = requestId;
            this.position = position;
            this.callback = callback;
        }

        @Override
        public String getMimeType() {
            return "text/html";
        }

        @Override
        public void onDownloadStart() {
            // costTime in onDownloadSuccess is measured from this moment.
            startTime = System.currentTimeMillis();
            String message = ParamBuilder.create().put("material_url", templateUrl).toString();
            EventReporter.report(
                    "WebDownload",
                    requestId,
                    "web_download_request",
                    0,
                    "",
                    message,
                    0,
                    "",
                    "start",
                    position,
                    0
            );
        }

        @Override
        public void onCacheHit(ResourceResult result) {
            // A downloader cache hit only answers the callback; nothing is written to the database
            // or memory and no event is reported.
            if (callback != null) {
                callback.onSuccess(result.getContent());
            }
            Logger.info(TAG, "onGetResourceFromCache templateUrl: " + result.getUrl());
        }

        @Override
        public void onDownloadFailed(int errorCode, String errorMsg, String entityMsg) {
            Logger.info(TAG, "onGetResourceFailed templateUrl: " + templateUrl);
            if (callback != null) {
                callback.onFailure();
            }
            ParamBuilder builder = ParamBuilder.create().put("material_url", templateUrl);
            // The entity message is added to the report only when the downloader supplies one.
            if (entityMsg != null) {
                builder.put("extra_msg", entityMsg);
            }
            EventReporter.report(
                    "WebDownload",
                    requestId,
                    "web_download_fail",
                    errorCode,
                    errorMsg,
                    builder.toString(),
                    0,
                    "",
                    "error",
                    position,
                    0
            );
        }

        @Override
        public void onDownloadSuccess(ResourceResult result) {
            // With startTime = 1,000 and now = 1,350 this gives 350 ms, reported as the event's
            // cost.
            int costTime = (int) (System.currentTimeMillis() - startTime);
            if (callback != null) {
                // The caller gets the content before anything is persisted, so a later save step
                // cannot delay or block it.
                callback.onSuccess(result.getContent());
            }
            Logger.info(TAG, "onGetResourceSuccess templateUrl: " + result.getUrl());
            WebTemplateInfo templateInfo = buildTemplate(result);
            // Resolved before saving so an existing row for this URL keeps its id;
            // syncWithDatabase then copies back any new id before the record goes into memory.
            int templateId = getTemplateId(result.getUrl());
            if (templateId != -1) {
                templateInfo.setId(templateId);
            }
            syncWithDatabase(templateInfo);
            storeInMemory(templateInfo);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("material_url", templateUrl);
                // Uses the size reported by the download result.
                jsonObject.put("material_size", result.getSize());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String message = jsonObject.toString();
            EventReporter.report(
                    "WebDownload",
                    requestId,
                    "web_download_success",
                    0,
                    "",
                    message,
                    0,
                    "",
                    "success",
                    position,
                    costTime
            );
        }
    }

    /**
     * An empty URL fails at once without contacting the downloader; otherwise the outcome arrives
     * through a listener bound to this request's id and position.
     */
    public void downloadTemplate(String templateUrl, String requestId, Sspservice.Position position, TemplateCallback callback) {
        if (TextUtils.isEmpty(templateUrl)) {
            notifyFailure(callback);
            return;
        }
        downloader.download(
                templateUrl,
                null,
                new TemplateDownloadListener(templateUrl, requestId, position, callback)
        );
    }
}
