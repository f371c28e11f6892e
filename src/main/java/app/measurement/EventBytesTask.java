package app.measurement;

import android.text.TextUtils;

import com.google.android.gms.internal.measurement.BundleBuilder;
import com.google.android.gms.internal.measurement.BundleProto;
import com.google.android.gms.internal.measurement.EventBuilder;
import com.google.android.gms.internal.measurement.MessageBuilder;
import com.google.android.gms.internal.measurement.EventProto;
import com.google.android.gms.internal.measurement.EventParamBuilder;
import com.google.android.gms.internal.measurement.EventParamProto;
import com.google.android.gms.internal.measurement.BatchProto;

import java.util.concurrent.Callable;

/**
 * Serializes one event of a package for AppMeasurementService.getEventBytes on the worker thread:
 * the bytes of an upload batch holding one bundle for the package with the event in it, each built
 * as the engine builds them (the stored event with its name and time, the app's bundle, the batch).
 */
public final class EventBytesTask implements Callable {
    private final AppMeasurementService service;
    private final EventParcel event;
    private final String packageName;

    public EventBytesTask(AppMeasurementService service, EventParcel event, String packageName) {
        this.service = service;
        this.event = event;
        this.packageName = packageName;
    }

    @Override
    public final Object call() {
        AppEventHandler engine = service.appMeasurement;
        engine.checkThread();
        engine.checkInitialized();
        EventRecord record = new EventRecord(engine.app, packageName, event.name, event.origin,
                event.timestamp, event.params.copyParams());

        // The event: its params as they are stored, then its name and time.
        MeasurementUtils utils = engine.getEncoder();
        EventBuilder eventBuilder = EventProto.G();
        for (Object key : record.params) {
            EventParamBuilder param = EventParamProto.newBuilder();
            param.setName((String) key);
            utils.setParamValue(param, record.params.bundle.get((String) key));
            eventBuilder.i(param);
        }
        eventBuilder.j(record.name);
        EventProto.r(record.creationTime, (EventProto) eventBuilder.b);

        // The bundle for the package; the app's ids and user properties come from its stored row,
        // and without one the bundle carries the package alone.
        BundleBuilder bundleBuilder = BundleProto.o0();
        BundleProto bundle = (BundleProto) bundleBuilder.b;
        BundleProto.q(bundle);
        BundleProto.A(bundle);
        BundleProto.N0(bundle, packageName);
        SessionState app = engine.getDatabase().readAppInfo(packageName);
        if (app != null) {
            if (!TextUtils.isEmpty(app.getGmpAppId())) {
                BundleProto.I0(bundle, app.getGmpAppId());
            }
            if (!TextUtils.isEmpty(app.getAppInstanceId())) {
                BundleProto.Q0(bundle, app.getAppInstanceId());
            }
            engine.addUserProperties(bundleBuilder, packageName);
        }
        BundleProto.u(bundle, (EventProto) eventBuilder.e());
        BundleProto.e0(bundle, record.creationTime);
        BundleProto.v0(bundle, record.creationTime);

        MessageBuilder batchBuilder = BatchProto.newBuilder();
        BatchProto.addBundle((BatchProto) batchBuilder.b, (BundleProto) bundleBuilder.e());
        return ((BatchProto) batchBuilder.e()).b();
    }
}
