package app.measurement;

import app.storage.MetricsHelper;

/**
 * Subclasses reach shared services through context, which must be an AppServices or every cast
 * below throws ClassCastException.
 */
public abstract class ServiceBase extends MetricsHelper {
    protected ServiceBase() {
        super(0);
    }

    @Override
    public final void initialize() {
        LifecycleComponent lifecycleComponent = ((AppServices) context).lifecycleComponent;
        AppServices.checkInitialized(lifecycleComponent);
        lifecycleComponent.initialize();
    }

    public final AppMeasurementImpl getPrimaryStore() {
        AppMeasurementImpl appMeasurementImpl = ((AppServices) context).appMeasurement;
        AppServices.checkAvailable(appMeasurementImpl);
        return appMeasurementImpl;
    }

    /**
     * Unlike the other getters, this one and the next return without an availability check here.
     */
    public final AppInfoCollector getDataHelper() {
        return ((AppServices) context).getAppInfoCollector();
    }

    public final app.measurement.MeasurementServiceClient getNetworkStore() {
        return ((AppServices) context).getMeasurementServiceClient();
    }

    public final SessionTracker getReportStore() {
        SessionTracker sessionTracker = ((AppServices) context).sessionTracker;
        AppServices.checkAvailable(sessionTracker);
        return sessionTracker;
    }

    public final EventStore getCachedStore() {
        EventStore eventStore = ((AppServices) context).eventStore;
        AppServices.checkAvailable(eventStore);
        return eventStore;
    }

    public final MainThreadHandlerComponent getAlarmStore() {
        MainThreadHandlerComponent mainThreadHandlerComponent = ((AppServices) context).mainHandler;
        AppServices.checkAvailable(mainThreadHandlerComponent);
        return mainThreadHandlerComponent;
    }
}
