package apis;

import android.content.Context;

import api.ResultApi;
import api.internal.ApiKey;
import api.internal.CallHolder;
import api.internal.CallRecord;
import api.internal.ClientApiManager;
import api.internal.FeatureCall;
import app.shadow.StateHolder;
import data.DataFormat;
import service.ClientSettings;
import tasks.ErrorReporter;
import tasks.Task;

/**
 * Play services' GoogleApi: one API used from one context with its options; calls on it go to the
 * ClientManager of its apiKey.
 */
public class ApiHolder {

    public final Context context;
    public final String attributionTag;
    public final DataFormat api;
    public final ResultApi options;
    public final ApiKey apiKey;
    public final int clientId;

    public ApiHolder(Context context, String attributionTag, DataFormat api, ResultApi options, int clientId) {
        this.context = context;
        this.attributionTag = attributionTag;
        this.api = api;
        this.options = options;
        this.apiKey = new ApiKey(api, options, attributionTag);
        this.clientId = clientId;
    }

    /**
     * GoogleApi's doRead/doWrite: hands call to the ClientManager of apiKey (message 4) and
     * returns the task it completes. The StateHolder stands for GoogleApi's exception mapper,
     * which FeatureCall only checks for null.
     */
    public Task schedule(int priority, CallHolder call) {
        ErrorReporter taskSource = new ErrorReporter();
        ClientApiManager manager = ClientApiManager.getInstance(context);
        FeatureCall featureCall = new FeatureCall(priority, call, taskSource, new StateHolder(0));
        manager.handler.sendMessage(manager.handler.obtainMessage(4, new CallRecord(featureCall, manager.pendingCount.get(), this)));
        return taskSource.task;
    }

    public ClientSettings.Builder createSettingsBuilder() {
        return new ClientSettings.Builder();
    }
}
