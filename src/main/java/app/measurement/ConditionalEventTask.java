/*
 * Carries a parameter Bundle, an AppMeasurementImpl and a mode integer, and does one of three jobs
 * on the owner when run() is called. Mode 0 filters the incoming values into the stored snapshot
 * bundle, trims the result to the configured maximum count, saves it and queues a DispatchTask
 * with code 13 on the service client. The other modes check required keys, stop when the app
 * context is not ready, build a UserAttribute and one or three EventParcels through
 * EventBundleHelper.createEvent, and send the assembled ConditionalEvent through uploadEvent. An
 * IllegalArgumentException from event creation drops the request silently.
 */
package app.measurement;

import android.os.Bundle;

import app.proxy.StringTable;
import app.tasks.DispatchTask;
import checks.Preconditions;
import com.google.android.gms.internal.measurement.g9;
import com.google.android.gms.internal.measurement.y6;

import java.util.TreeSet;

/**
Runnable that works on a parameter bundle, depending on its mode:
- ownerType 0: merges the given values into the stored parameter bundle when the flag is on
- ownerType 1: builds a conditional event with three events and hands it to the service client
- any other ownerType: builds a conditional event with one event and hands it to the service client
*/
public final class ConditionalEventTask implements Runnable {
    public final int ownerType;
    public final AppMeasurementImpl owner;
    public final Bundle params;

    public ConditionalEventTask(AppMeasurementImpl owner, Bundle params, int ownerType) {
        this.ownerType = ownerType;
        this.owner = owner;
        this.params = params;
    }

    @Override
    public final void run() {
        // These table strings serve as keys into params, and the two event-building modes share
        // several of them, so they are all fetched once up front.
        String key4166 = StringTable.get(4166);
        String key4167 = StringTable.get(4167);
        String key4168 = StringTable.get(4168);
        String key4169 = StringTable.get(4169);
        String key4170 = StringTable.get(4170);
        String key4171 = StringTable.get(4171);
        String key4172 = StringTable.get(4172);
        String key4173 = StringTable.get(4173);
        String key4174 = StringTable.get(4174);

        switch (this.ownerType) {
            case 0: {
                AppMeasurementImpl impl = this.owner;
                impl.getClass();
                g9.b();
                // With this flag off, mode 0 does nothing, and the stored snapshot stays as it is.
                if (impl.getSettings().getFlag(null, FeatureFlags.storedParamsEnabled)) {
                    // A null params bundle clears the stored snapshot by saving an empty bundle,
                    // and no dispatch is queued.
                    if (!(this.params != null)) {
                        PreferenceStore storage = impl.getPreferenceStore();
                        Bundle empty = new Bundle();
                        storage.storedSnapshot.h(empty);
                        return;
                    }

                    // Merges into the bundle returned by the snapshot's c(); the result is written
                    // back through h() only after filtering and trimming.
                    Bundle copy = impl.getPreferenceStore().storedSnapshot.c();

                    for (String key : this.params.keySet()) {
                        Object val = this.params.get(key);
                        // Only String, Long and Double values, or null, pass this check. Any other
                        // type is logged and skipped, with an extra report code 27 when the value
                        // is a bundle array.
                        if (val != null && !(val instanceof String) && !(val instanceof Long) && !(val instanceof Double)) {
                            impl.getHelper();
                            if (EventBundleHelper.isBundleArray(val)) {
                                impl.getHelper().reportEvent(impl.eventHandler, 27, null, null, 0);
                            }
                            Logger2 l = impl.getLogger();
                            l.verbose.logValues(StringTable.get(4182), key, val);
                        } else if (EventBundleHelper.hasSpecialPrefix(key)) {
                            impl.getLogger().verbose.logValue(key, StringTable.get(4183));
                        } else if (val == null) {
                            copy.remove(key);
                        } else if (impl.getHelper().isValidParamValue(StringTable.get(4184), key, 100, val)) {
                            impl.getHelper().putTypedValue(copy, key, val);
                        }
                    }

                    impl.getHelper();

                    int max = impl.getSettings().getMaxParamCount();
                    // tooMany is decided before trimming and also drives the report after it.
                    boolean tooMany = copy.size() > max;

                    if (tooMany) {
                        int i = 0;
                        // Trimming keeps the first max keys in natural String order and removes
                        // the rest; with max 2 and keys c, a, b, the loop visits a, b, c and
                        // removes c.
                        TreeSet<String> sorted = new TreeSet<>(copy.keySet());
                        for (String k : sorted) {
                            i++;
                            if (i > max) {
                                copy.remove(k);
                            }
                        }
                    }

                    if (tooMany) {
                        // Report code 26 and a verbose log record that parameters were dropped for
                        // exceeding the limit.
                        impl.getHelper().reportEvent(impl.eventHandler, 26, null, null, 0);
                        impl.getLogger().verbose.log(StringTable.get(4185));
                    }

                    // The snapshot is saved before the dispatch steps, so the stored value
                    // reflects the merge even if a later step throws.
                    impl.getPreferenceStore().storedSnapshot.h(copy);
                    MeasurementServiceClient service = impl.getServiceClient();
                    // The service client goes through its initialization and binding checks before
                    // the request info for the DispatchTask is built.
                    service.ensureInitialized();
                    service.ensureBound();
                    AppMetadata appInfo = service.buildRequestInfo(false);
                    service.enqueueTask(new DispatchTask(service, copy, appInfo, 13));
                }
                return;
            }

            case 1: {
                AppMeasurementImpl impl = this.owner;
                impl.ensureInitialized();
                impl.ensureBound();
                // Mode 1 requires params itself, non-empty strings under key4173 and key4172, and
                // a non-null value under table key 4175; these checks precede any work.
                Preconditions.checkNotNull(this.params);
                Preconditions.checkNotEmpty(this.params.getString(key4173));
                Preconditions.checkNotEmpty(this.params.getString(key4172));
                String key4175 = StringTable.get(4175);
                Preconditions.checkNotNull(this.params.get(key4175));

                // When the app context is not ready, the request is only logged and dropped.
                if (!impl.appContext.isReady()) {
                    impl.getLogger().info.log(StringTable.get(4176));
                    return;
                }

                String text4173 = this.params.getString(key4173);
                long number4177 = this.params.getLong(StringTable.get(4177));
                Object value4175 = this.params.get(key4175);
                String text4172 = this.params.getString(key4172);
                // The payload combines the key4173 and key4172 strings, the long under table key
                // 4177 and the raw value under table key 4175.
                UserAttribute payload = new UserAttribute(text4173, text4172, number4177, value4175);

                EventParcel firstEvent;
                EventParcel secondEvent;
                EventParcel thirdEvent;
                // All three events share the key4174 and key4172 texts, timestamp 0 and the
                // eventCheckFlag setting, and each has its own name key and bundle key.
                try {
                    EventBundleHelper helper = impl.getHelper();
                    String text4174 = this.params.getString(key4174);
                    String text4178 = this.params.getString(StringTable.get(4178));
                    Bundle bundle4179 = this.params.getBundle(StringTable.get(4179));
                    text4172 = this.params.getString(key4172);
                    y6.b();
                    AppSettings settings = impl.getSettings();
                    FlagKey flag = FeatureFlags.eventCheckFlag;
                    firstEvent = helper.createEvent(0L, bundle4179, text4174, text4178, text4172, true, settings.getFlag(null, flag));

                    EventBundleHelper helper2 = impl.getHelper();
                    text4174 = this.params.getString(key4174);
                    String text4180 = this.params.getString(StringTable.get(4180));
                    Bundle bundle4181 = this.params.getBundle(StringTable.get(4181));
                    text4172 = this.params.getString(key4172);
                    y6.b();
                    secondEvent = helper2.createEvent(0L, bundle4181, text4174, text4180, text4172, true, impl.getSettings().getFlag(null, flag));

                    EventBundleHelper helper3 = impl.getHelper();
                    text4174 = this.params.getString(key4174);
                    String text4171 = this.params.getString(key4171);
                    Bundle bundle4170 = this.params.getBundle(key4170);
                    text4172 = this.params.getString(key4172);
                    y6.b();
                    thirdEvent = helper3.createEvent(0L, bundle4170, text4174, text4171, text4172, true, impl.getSettings().getFlag(null, flag));
                } catch (IllegalArgumentException illegal) {
                    return;
                }

                // Argument order matters: secondEvent, firstEvent and thirdEvent fill separate
                // slots next to the longs under key4169, key4167 and key4166, and false takes the
                // boolean slot.
                ConditionalEvent event = new ConditionalEvent(this.params.getString(key4174), this.params.getString(key4172), payload,
                        this.params.getLong(key4169), false, this.params.getString(key4168), secondEvent,
                        this.params.getLong(key4167), firstEvent, this.params.getLong(key4166), thirdEvent);
                impl.getServiceClient().uploadEvent(event);
                return;
            }

            default: {
                AppMeasurementImpl impl = this.owner;
                impl.ensureInitialized();
                impl.ensureBound();
                Preconditions.checkNotNull(this.params);
                // This mode requires only params and the key4173 string.
                Preconditions.checkNotEmpty(this.params.getString(key4173));

                if (!impl.appContext.isReady()) {
                    impl.getLogger().info.log(StringTable.get(4186));
                    return;
                }

                String text4173 = this.params.getString(key4173);
                // This payload holds only the key4173 text; its other fields are null or zero.
                UserAttribute payload = new UserAttribute(text4173, null, 0L, null);

                EventParcel event;
                try {
                    EventBundleHelper helper = impl.getHelper();
                    String text4174 = this.params.getString(key4174);
                    String text4171 = this.params.getString(key4171);
                    Bundle bundle4170 = this.params.getBundle(key4170);
                    String text4172 = this.params.getString(key4172);
                    // Unlike mode 1, this event takes the key4169 long as its timestamp instead of
                    // 0.
                    long timestamp = this.params.getLong(key4169);
                    y6.b();
                    event = helper.createEvent(timestamp, bundle4170, text4174, text4171, text4172, true, impl.getSettings().getFlag(null, FeatureFlags.eventCheckFlag));
                } catch (IllegalArgumentException ex) {
                    return;
                }

                // Only the last event slot is filled, the two other event slots are null, and the
                // boolean comes from params under table key 4187.
                ConditionalEvent conditionalEvent = new ConditionalEvent(this.params.getString(key4174), this.params.getString(key4172), payload,
                        this.params.getLong(key4169), this.params.getBoolean(StringTable.get(4187)), this.params.getString(key4168), null,
                        this.params.getLong(key4167), null, this.params.getLong(key4166), event);
                impl.getServiceClient().uploadEvent(conditionalEvent);
                return;
            }
        }
    }
}
