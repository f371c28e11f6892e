package app.measurement;

import app.payload.Payload;

/**
 * Hands one event, user property or conditional property to the measurement service, on the
 * client's thread once it is connected: with the payload stored in the local EventStore the stored
 * rows are sent (the payload among them), otherwise the stored rows and then the payload. Without
 * a service nothing is sent; the rows stay stored.
 */
public final class EventUploadTask implements Runnable {
    public final MeasurementServiceClient client;
    public final boolean stored;
    public final Payload payload;
    public final AppMetadata app;

    /** original: the caller's own event (a conditional property) or the event's trace id. */
    public EventUploadTask(MeasurementServiceClient client, boolean stored, Payload payload, AppMetadata app, Object original) {
        this.client = client;
        this.stored = stored;
        this.payload = payload;
        this.app = app;
    }

    @Override
    public final void run() {
        UploadService service = client.service;
        if (service == null) {
            return;
        }
        client.uploadBatches(service, stored ? null : payload, app);
        client.resetAlarm();
    }
}
