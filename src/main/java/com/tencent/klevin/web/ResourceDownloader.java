/*
 * Fetches a URL's body as UTF-8 text with HttpURLConnection, queued on the shared TaskExecutor, so
 * downloads wait behind earlier SDK tasks and run one at a time. For each request the callback
 * first gets onDownloadStart, then exactly one of onDownloadFailed or onDownloadSuccess. Nothing
 * in this class calls onCacheHit.
 */
package com.tencent.klevin.web;

import com.tencent.klevin.utils.TaskExecutor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Downloads text resources over HTTP on a TaskExecutor thread. The callback runs on that thread.
 */
public class ResourceDownloader {

    public interface ResourceCallback {

        /**
         * Sent as the request's Accept header.
         */
        String getMimeType();

        void onDownloadStart();

        void onCacheHit(ResourceResult result);

        /**
         * errorCode is the HTTP status, or -1 when no response came; entityMsg is the error
         * response's body, if any.
         */
        void onDownloadFailed(int errorCode, String errorMsg, String entityMsg);

        void onDownloadSuccess(ResourceResult result);
    }

    /**
     * The second argument takes no part in the request; the template manager passes null.
     */
    public void download(final String url, final Map<String, String> headers, final ResourceCallback callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                fetch(url, callback);
            }
        });
    }

    private static void fetch(String url, ResourceCallback callback) {
        callback.onDownloadStart();
        HttpURLConnection connection = null;
        ResourceResult result;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The callback's MIME type is the only request header set.
            connection.setRequestProperty("Accept", callback.getMimeType());
            int code = connection.getResponseCode();
            // Only status 200 counts as success; any other code, including other 2xx codes such as
            // 204, is reported as a failure with the status text.
            if (code != HttpURLConnection.HTTP_OK) {
                InputStream errorStream = connection.getErrorStream();
                // getErrorStream can be null when the server sent no error body, and entityMsg is
                // then null.
                String entityMsg = errorStream != null ? new String(readAll(errorStream), "UTF-8") : null;
                callback.onDownloadFailed(code, connection.getResponseMessage(), entityMsg);
                return;
            }
            byte[] body = readAll(connection.getInputStream());
            // The size is the byte count of the raw body, not the length of the decoded text: a
            // body of "é" is 2 bytes but 1 char. The ETag is null when the header is absent.
            result = new ResourceResult(url, new String(body, "UTF-8"), connection.getHeaderField("ETag"), body.length);
        } catch (IOException e) {
            // Connection and read errors are reported with code -1, the exception text and no
            // body.
            callback.onDownloadFailed(-1, e.toString(), null);
            return;
        } finally {
            // Runs on every path. onDownloadFailed is called while the connection is still open,
            // and onDownloadSuccess only after it is closed.
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Called outside the try, so an IOException thrown by the callback is not caught here and
        // reported as a download failure.
        callback.onDownloadSuccess(result);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 8192-byte chunks until read returns -1; the finally block closes the
            // stream even when a read throws.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
