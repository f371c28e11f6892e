package app.measurement;

/**
 * The measurement service's app-level work, run on the engine's worker: case 0 registers the app
 * (its metadata processed), case 1 the app start (its metadata processed again), case 2 resets and
 * case 3 deletes the app's data (its stored rows dropped; an enabled app is registered again).
 */
public final class AppRecordTask implements Runnable {
    private final AppMeasurementService service;
    private final AppMetadata app;
    private final int caseNo;

    public AppRecordTask(AppMeasurementService service, AppMetadata app, int caseNo) {
        this.service = service;
        this.app = app;
        this.caseNo = caseNo;
    }

    @Override
    public void run() {
        AppEventHandler engine = service.appMeasurement;
        switch (caseNo) {
            case 0:
            case 1:
                engine.processAppMetadata(app);
                return;
            default:
                engine.deleteAppData(app);
        }
    }
}
