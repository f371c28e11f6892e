package callbacks;

import app.measurement.AppEventHandler;
import app.measurement.ResultLogger;

import java.util.Map;

/**
 * The answer of one of the analytics engine's HTTP requests (UploadTask's callback), handed to the
 * engine on its worker thread: case 18 a config fetch (onConfigFetched), case 28 a batch upload
 * (onUploadResult). appId is the app the request was made for.
 */
public final class DefaultFilter implements ResultLogger {
    private final int caseNo;
    private final AppEventHandler handler;
    private final String appId;

    public DefaultFilter(int caseNo, AppEventHandler handler, String appId) {
        this.caseNo = caseNo;
        this.handler = handler;
        this.appId = appId;
    }

    @Override
    public void log(String name, int code, Throwable error, byte[] body, Map headers) {
        handler.getScheduler().post(() -> {
            if (caseNo == 18) {
                handler.onConfigFetched(appId, code, error, body, headers);
            } else {
                handler.onUploadResult(appId, code, error, body, headers);
            }
        });
    }
}
