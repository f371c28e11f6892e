package app.measurement;

import android.os.RemoteException;

/**
 * One app-level call to the measurement service with the app's metadata: type 0 resets the app's
 * data (after a local reset), 1 registers the app and sends the stored rows (analytics started), 2
 * registers the app again (consent changed), 3 reports an app start. A failed call is logged.
 */
public final class BatchTask implements Runnable {
    public final MeasurementServiceClient client;
    public final AppMetadata app;
    public final int type;

    public BatchTask(MeasurementServiceClient client, AppMetadata app, int type) {
        this.client = client;
        this.app = app;
        this.type = type;
    }

    @Override
    public final void run() {
        UploadService service = client.service;
        if (service == null) {
            return;
        }
        try {
            switch (type) {
                case 0:
                    service.resetAppData(app);
                    break;
                case 1:
                    service.registerApp(app);
                    client.uploadBatches(service, null, app);
                    break;
                case 2:
                    service.registerApp(app);
                    break;
                default:
                    service.onAppStart(app);
            }
            client.resetAlarm();
        } catch (RemoteException e) {
            client.getLogger().error.logWith(e);
        }
    }
}
