package apis;

import android.content.Context;

import api.ResultApi;
import api.internal.ApiKey;
import data.DataFormat;
import service.ClientSettings;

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

    public ClientSettings.Builder createSettingsBuilder() {
        return new ClientSettings.Builder();
    }
}
