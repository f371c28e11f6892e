package io;

import app.measurement.AppEventHandler;
import app.measurement.AppMeasurementService;
import app.measurement.AppMetadata;
import app.measurement.SessionState;

import java.util.concurrent.Callable;

/**
 * A read of the measurement service, run on the engine's worker: case 1 the stored user properties
 * of the app (owner: the AppMeasurementService), case 2 the app's instance id from its stored app
 * row, null without one (owner: the AppEventHandler).
 */
public final class QueryTask implements Callable {
    private final int caseNo;
    private final Object owner;
    private final AppMetadata app;

    public QueryTask(int caseNo, Object owner, AppMetadata app) {
        this.caseNo = caseNo;
        this.owner = owner;
        this.app = app;
    }

    @Override
    public Object call() {
        switch (caseNo) {
            case 1:
                return ((AppMeasurementService) owner).appMeasurement.getDatabase().readUserProperties(app.appId);
            default: {
                SessionState stored = ((AppEventHandler) owner).getDatabase().readAppInfo(app.appId);
                return stored == null ? null : stored.getAppInstanceId();
            }
        }
    }
}
