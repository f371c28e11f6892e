package app.measurement;

import com.google.android.gms.internal.measurement.ConfigProto;
import com.google.android.gms.internal.measurement.MessageBuilder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The engine's remote config store: per app, the config body last fetched (store, from
 * onConfigFetched) with the tag the server sent for it (headerValues, sent back on the next fetch),
 * and the answers read from it. The config message holds no per-event entries, so no event is
 * blocked, realtime or special, every event is sampled at rate 1 and no setting is set.
 */
public final class ServiceHelper extends AbstractDbHelper {
    public final Map appState = new HashMap();
    public final Map callbacks = new HashMap();
    public final Map headerValues = new HashMap();
    private final Map configs = new HashMap();

    public ServiceHelper(AppEventHandler handler) {
        super(handler);
    }

    @Override
    public boolean doInitialize() {
        return false;
    }

    /** The config body stored for appId (null: none fetched, or an empty answer stored). */
    public byte[] get(String appId) {
        checkOnWorkerThread();
        return (byte[]) configs.get(appId);
    }

    /** Keeps a fetched config body and its tag for appId. */
    public void store(byte[] config, String appId, String tag) {
        checkOnWorkerThread();
        configs.put(appId, config);
        headerValues.put(appId, tag);
        callbacks.remove(appId);
    }

    /** The stored config of appId, parsed; null when none is stored or it does not parse. */
    public ConfigProto readConfig(String appId) {
        byte[] config = get(appId);
        if (config == null) {
            return null;
        }
        try {
            return (ConfigProto) MeasurementUtils.parseInto(new MessageBuilder(new ConfigProto()), config).e();
        } catch (IOException e) {
            return null;
        }
    }

    public ConfigProto getSettings(String appId) { return readConfig(appId); }

    public boolean isBlacklisted(String appId, String eventName) { return false; }

    public boolean isEventBlocked(String appId, String eventName) { return isBlacklisted(appId, eventName); }

    public boolean isRealtimeEvent(String appId, String eventName) { return false; }

    public boolean isSpecialEvent(String appId, String eventName) { return false; }

    public String getSetting(String appId, String key) { return null; }

    public long getTimezoneOffset(String appId) { return 0L; }

    public int getSampleRate(String appId, String eventName) { return 1; }
}
