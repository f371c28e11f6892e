package app.storage;

import android.content.Context;
import android.os.Looper;

import app.measurement.AppContext;
import app.measurement.AppMeasurementImpl;
import app.measurement.AppContextHolder;
import app.measurement.AppSettings;
import app.measurement.EventBundleHelper;
import app.measurement.Logger2;
import app.measurement.MainThreadHandlerComponent;
import app.measurement.MeasurementServiceClient;
import app.measurement.NameFormatter;
import app.measurement.PreferenceStore;
import app.measurement.SessionTracker;
import app.measurement.SettingsStore;
import app.measurement.TaskScheduler;

/**
 * Base of the measurement client's components: each reaches the others through its AppContext,
 * held in five fields (context, owner, appContext, services, host). The accessors below also go
 * by several names each.
 */
public class MetricsHelper implements AppContextHolder {
    public final AppContext context;
    public final AppContext owner;
    public final AppContext appContext;
    public final AppContext services;
    public final AppContext host;

    public MetricsHelper(AppContext context) {
        this.context = this.owner = this.appContext = this.services = this.host = context;
    }

    public void initialize() {
    }

    public Context getContext() { return context.context; }
    public Context context() { return getContext(); }
    public Clock getClock() { return context.clock; }
    public Logger2 getLogger() { return context.getLogger(); }
    public Logger2 logger() { return getLogger(); }
    public Logger2 getLog() { return getLogger(); }
    public AppSettings getSettings() { return context.settings; }
    public AppSettings getConfig() { return getSettings(); }
    public AppSettings config() { return getSettings(); }
    public AppSettings getAppSettings() { return getSettings(); }
    public TaskScheduler getScheduler() { AppContext.checkInitialized(context.taskScheduler); return context.taskScheduler; }
    public TaskScheduler getTaskScheduler() { return getScheduler(); }
    public TaskScheduler getTaskQueue() { return getScheduler(); }
    public PreferenceStore getPreferenceStore() { AppContext.checkInitialized(context.preferenceStore); return context.preferenceStore; }
    public EventBundleHelper getEventHelper() { return context.getEventHelper(); }
    public EventBundleHelper getBundleHelper() { return getEventHelper(); }
    public EventBundleHelper bundleHelper() { return getEventHelper(); }
    public EventBundleHelper getMetricsHelper() { return getEventHelper(); }
    public EventBundleHelper getHelper() { return getEventHelper(); }
    public SettingsStore getSettingsStore() { return context.getAppInfoCollector(); }
    public NameFormatter getLogFormatter() { return context.getFormatter(); }
    public NameFormatter logFormatter() { return getLogFormatter(); }
    public NameFormatter getNameFormatter() { return getLogFormatter(); }
    public SessionTracker getDevice() { return getSessionTracker(); }
    public AppMeasurementImpl events() { AppContext.checkInitialized(context.appMeasurement); return context.appMeasurement; }
    public Clock clock() { return getClock(); }
    public Logger2 log() { return getLogger(); }
    public PreferenceStore prefs() { return getPreferenceStore(); }
    public MeasurementServiceClient getServiceClient() { return context.getServiceClient(); }
    public SessionTracker getSessionTracker() { AppContext.checkInitialized(context.sessionTracker); return context.sessionTracker; }
    public MainThreadHandlerComponent getMainHandlerComponent() { AppContext.checkInitialized(context.mainHandler); return context.mainHandler; }

    /** Throws unless called on the measurement worker thread. */
    public void checkOnWorkerThread() { getScheduler().checkOnWorkerThread(); }
    public void checkThread() { checkOnWorkerThread(); }
    public void checkWorkerThread() { checkOnWorkerThread(); }
    public void assertOnWorkerThread() { checkOnWorkerThread(); }
    public void ensureBound() { checkOnWorkerThread(); }
    public void verifyThread() { checkOnWorkerThread(); }

    /** Throws unless called on the main thread. */
    public void verifyMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException();
        }
    }
    public void requireMainThread() { verifyMainThread(); }
}
