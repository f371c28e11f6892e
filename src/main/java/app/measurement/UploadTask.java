package app.measurement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPOutputStream;

/**
 * One HTTP request of the engine, run on its network executor: the batch upload (a payload, which
 * is sent gzipped as a POST), the config fetch and the identifier request (no payload: a GET).
 * The headers given are sent with it. The answer (status code, the error that stopped the request,
 * the body and the response headers) goes to the callback with the app id it was made for.
 */
public final class UploadTask implements Runnable {
    public final String appId;
    public final URL url;
    public final byte[] payload;
    public final Map headers;
    public final ResultLogger callback;

    public UploadTask(AppContextHolder owner, String appId, URL url, byte[] payload, Map headers, ResultLogger callback) {
        this.appId = appId;
        this.url = url;
        this.payload = payload;
        this.headers = headers;
        this.callback = callback;
    }

    public UploadTask(AppContextHolder owner, String appId, URL url, ResultLogger callback) {
        this(owner, appId, url, null, null, callback);
    }

    @Override
    public void run() {
        int code = 0;
        Throwable error = null;
        byte[] body = null;
        Map responseHeaders = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setDefaultUseCaches(false);
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(61000);
            connection.setInstanceFollowRedirects(false);
            connection.setDoInput(true);
            if (headers != null) {
                for (Iterator it = headers.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry header = (Map.Entry) it.next();
                    connection.addRequestProperty((String) header.getKey(), (String) header.getValue());
                }
            }
            if (payload != null) {
                ByteArrayOutputStream packed = new ByteArrayOutputStream();
                GZIPOutputStream gzip = new GZIPOutputStream(packed);
                gzip.write(payload);
                gzip.close();
                byte[] gzipped = packed.toByteArray();
                connection.setDoOutput(true);
                connection.addRequestProperty("Content-Encoding", "gzip");
                connection.setFixedLengthStreamingMode(gzipped.length);
                connection.setRequestMethod("POST");
                OutputStream out = connection.getOutputStream();
                out.write(gzipped);
                out.close();
            }
            code = connection.getResponseCode();
            // Names looked up without regard to case, as Android's HttpURLConnection gives them.
            responseHeaders = new TreeMap(String.CASE_INSENSITIVE_ORDER);
            for (Iterator it = connection.getHeaderFields().entrySet().iterator(); it.hasNext(); ) {
                Map.Entry field = (Map.Entry) it.next();
                if (field.getKey() != null) {
                    responseHeaders.put(field.getKey(), field.getValue());
                }
            }
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null) {
                ByteArrayOutputStream read = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    read.write(buffer, 0, n);
                }
                in.close();
                body = read.toByteArray();
            }
        } catch (IOException e) {
            error = e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        callback.log(appId, code, error, body, responseHeaders);
    }
}
