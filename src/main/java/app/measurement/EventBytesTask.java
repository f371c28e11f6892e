package app.measurement;

import android.text.TextUtils;

import com.google.android.gms.internal.measurement.BundleBuilder;
import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.internal.measurement.EventBuilder;
import com.google.android.gms.internal.measurement.MessageBuilder;
import com.google.android.gms.internal.measurement.u0_2;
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
        EventBuilder eventBuilder = u0_2.G();
        for (Object key : record.params) {
            EventParamBuilder param = EventParamProto.newBuilder();
            param.setName((String) key);
            utils.setParamValue(param, record.params.bundle.get((String) key));
            eventBuilder.i(param);
        }
        eventBuilder.j(record.name);
        u0_2.r(record.creationTime, (u0_2) eventBuilder.b);

        // The bundle for the package; the app's ids and user properties come from its stored row,
        // and without one the bundle carries the package alone.
        BundleBuilder bundleBuilder = b1_2.o0();
        b1_2 bundle = (b1_2) bundleBuilder.b;
        b1_2.q(bundle);
        b1_2.A(bundle);
        b1_2.N0(bundle, packageName);
        SessionState app = engine.getDatabase().readAppInfo(packageName);
        if (app != null) {
            if (!TextUtils.isEmpty(app.getGmpAppId())) {
                b1_2.I0(bundle, app.getGmpAppId());
            }
            if (!TextUtils.isEmpty(app.getAppInstanceId())) {
                b1_2.Q0(bundle, app.getAppInstanceId());
            }
            engine.addUserProperties(bundleBuilder, packageName);
        }
        b1_2.u(bundle, (u0_2) eventBuilder.e());
        b1_2.e0(bundle, record.creationTime);
        b1_2.v0(bundle, record.creationTime);

        MessageBuilder batchBuilder = BatchProto.newBuilder();
        BatchProto.addBundle((BatchProto) batchBuilder.b, (b1_2) bundleBuilder.e());
        return ((BatchProto) batchBuilder.e()).b();
    }
}
