package app.measurement;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads on the worker thread an app's stored properties of one origin whose names start with a
 * prefix: case 0 the user properties, case 1 the conditional properties. The app is given by id or
 * by its AppMetadata.
 */
public final class OriginQueryTask implements Callable<List> {
    private final AppMeasurementService service;
    private final String appId;
    private final String origin;
    private final String namePrefix;
    private final int caseNo;

    public OriginQueryTask(AppMeasurementService service, String appId, String origin, String namePrefix, int caseNo) {
        this.service = service;
        this.appId = appId;
        this.origin = origin;
        this.namePrefix = namePrefix;
        this.caseNo = caseNo;
    }

    public OriginQueryTask(AppMeasurementService service, AppMetadata app, String origin, String namePrefix, int caseNo) {
        this(service, app.appId, origin, namePrefix, caseNo);
    }

    @Override
    public List call() {
        MeasurementDatabase database = service.appMeasurement.getDatabase();
        return caseNo == 0
                ? database.readFilteredUserProperties(appId, origin, namePrefix)
                : database.readUserPropertiesFiltered(appId, origin, namePrefix);
    }
}
