package androidx.fragment.app;

import android.os.RemoteException;
import android.text.TextUtils;

import app.measurement.AppMetadata;
import app.measurement.MeasurementServiceClient;
import app.measurement.UploadService;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Reads user properties (or, made without includeInternal, conditional user properties) from the
 * measurement service into reference, on the service's thread, and wakes the caller waiting on
 * reference. With no app id the properties of the running app (metadata) are read, else those of
 * appId set by origin. No service, or a failed call, gives an empty list.
 */
public final class r0_2 implements Runnable {
    public final MeasurementServiceClient client;
    public final AtomicReference reference;
    public final String appId;
    public final String origin;
    public final String namePrefix;
    public final boolean includeInternal;
    public final AppMetadata metadata;
    public final boolean conditional;

    public r0_2(MeasurementServiceClient client, AtomicReference reference, String appId, String origin,
            String namePrefix, boolean includeInternal, AppMetadata metadata) {
        this(client, reference, appId, origin, namePrefix, includeInternal, metadata, false);
    }

    public r0_2(MeasurementServiceClient client, AtomicReference reference, String appId, String origin,
            String namePrefix, AppMetadata metadata) {
        this(client, reference, appId, origin, namePrefix, false, metadata, true);
    }

    private r0_2(MeasurementServiceClient client, AtomicReference reference, String appId, String origin,
            String namePrefix, boolean includeInternal, AppMetadata metadata, boolean conditional) {
        this.client = client;
        this.reference = reference;
        this.appId = appId;
        this.origin = origin;
        this.namePrefix = namePrefix;
        this.includeInternal = includeInternal;
        this.metadata = metadata;
        this.conditional = conditional;
    }

    @Override
    public final void run() {
        AtomicReference result = this.reference;
        synchronized (result) {
            try {
                UploadService service = this.client.service;
                if (service == null) {
                    result.set(Collections.emptyList());
                    return;
                }
                if (this.conditional) {
                    result.set(TextUtils.isEmpty(this.appId)
                            ? service.getConditionalProperties(this.origin, this.namePrefix, this.metadata)
                            : service.getConditionalPropertiesByOrigin(this.appId, this.origin, this.namePrefix));
                } else if (TextUtils.isEmpty(this.appId)) {
                    result.set(service.getUserProperties(this.origin, this.namePrefix, this.includeInternal, this.metadata));
                } else {
                    result.set(service.getUserPropertiesByOrigin(this.appId, this.origin, this.namePrefix,
                            this.includeInternal));
                }
                this.client.resetAlarm();
            } catch (RemoteException e) {
                result.set(Collections.emptyList());
            } finally {
                result.notify();
            }
        }
    }
}
