/*
 * Gives measurement services one base that reaches shared components through the inherited context
 * field. Four accessors read a context field and pass it to AppContext.checkAvailable before
 * returning it, while getDataHelper and getNetworkStore delegate to context getters instead.
 * initialize passes the lifecycle component to AppContext.checkInitialized and only then calls its
 * initialize.
 */
package app.measurement;

import app.storage.MetricsHelper;

/**
 * Subclasses reach shared services through context, which must be an AppContext or every cast
 * below throws ClassCastException.
 */
public abstract class ServiceBase extends MetricsHelper {
    protected ServiceBase(AppContext context) {
        super(context);
    }

    /**
     * Does not call super.initialize, so only the lifecycle component is initialized here.
     */
    @Override
    public void initialize() {
        LifecycleComponent lifecycleComponent = context.lifecycleComponent;
        AppContext.checkInitialized(lifecycleComponent);
        lifecycleComponent.initialize();
    }

    public final AppMeasurementImpl getPrimaryStore() {
        AppMeasurementImpl appMeasurementImpl = context.appMeasurement;
        AppContext.checkAvailable(appMeasurementImpl);
        return appMeasurementImpl;
    }

    public final SettingsStore getDataHelper() {
        return context.getAppInfoCollector();
    }

    public final app.measurement.MeasurementServiceClient getNetworkStore() {
        return context.getMeasurementServiceClient();
    }

    public final SessionTracker getReportStore() {
        SessionTracker sessionTracker = context.sessionTracker;
        AppContext.checkAvailable(sessionTracker);
        return sessionTracker;
    }

    public final EventStore getCachedStore() {
        EventStore eventStore = context.eventStore;
        AppContext.checkAvailable(eventStore);
        return eventStore;
    }

    public final MainThreadHandlerComponent getAlarmStore() {
        MainThreadHandlerComponent mainThreadHandlerComponent = context.mainHandler;
        AppContext.checkAvailable(mainThreadHandlerComponent);
        return mainThreadHandlerComponent;
    }
}
