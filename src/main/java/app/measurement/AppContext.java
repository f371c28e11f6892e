package app.measurement;

import android.content.Context;
import android.text.TextUtils;

import app.storage.Clock;
import app.support.BindingHandler;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The root of the measurement client: one per process, holding its components. Several
 * components go by more than one name; those names are the same object.
 */
public final class AppContext implements AppContextHolder {
    private static volatile AppContext instance;

    public final Context context;
    public final Context applicationContext;
    public final String packageName;
    public final Clock clock = new Clock() {
    };
    public final Logger2 logger;
    public final Logger2 log;
    public final AppSettings settings;
    public final AppSettings config;
    public final AppSettings flags;
    public final AppSettings flagStore;
    public final PreferenceStore preferenceStore;
    public final PreferenceStore prefs;
    public final PreferenceStore preferences;
    public final TaskScheduler taskScheduler;
    public final TaskScheduler scheduler;
    public final TaskScheduler worker;
    public final EventBundleHelper eventHelper;
    public final EventBundleHelper bundleHelper;
    public final EventBundleHelper eventBundleHelper;
    public final DeviceInfo deviceInfo;
    public final SettingsStore appInfoCollector;
    public final AppMeasurementImpl appMeasurement;
    public final AppMeasurementImpl measurementImpl;
    public final MeasurementServiceClient serviceClient;
    public final NetworkHelper networkHelper;
    public final EventStore eventStore;
    public final MainThreadHandlerComponent mainHandler;
    public final MainThreadHandlerComponent mainThreadComponent;
    public final LifecycleComponent lifecycleComponent;
    public final SessionTracker sessionTracker;
    public final AppSessionStore sessionStore;
    public final NameFormatter nameFormatter;
    public final NameFormatter eventNameMapper;
    public final NameFormatter nameMapper;
    public final NameFormatter eventNames;
    public BindingHandler bindingHandler;
    public final String configuredAppId;
    public final String customAppName;
    public final String customAppNameSource;
    public final boolean testMode;
    public final long startTime;
    public Boolean measurementEnabled;
    public boolean consentReady;
    public int componentCount;
    public final AtomicInteger startedCount = new AtomicInteger();

    private AppContext(Context context, String configuredAppId, String customAppName) {
        this.context = context;
        this.applicationContext = context.getApplicationContext();
        this.packageName = context.getPackageName();
        this.configuredAppId = configuredAppId;
        this.customAppName = customAppName;
        this.customAppNameSource = null;
        this.testMode = false;
        this.startTime = clock.currentTimeMillis();
        this.settings = this.config = this.flags = this.flagStore = new AppSettings(this);
        this.logger = this.log = new Logger2(packageName);
        this.preferenceStore = this.prefs = this.preferences = new PreferenceStore(this);
        this.taskScheduler = this.scheduler = this.worker = new TaskScheduler(this);
        this.eventHelper = this.bundleHelper = this.eventBundleHelper = new EventBundleHelper(this);
        this.nameFormatter = this.eventNameMapper = this.nameMapper = this.eventNames = new NameFormatter(this);
        this.deviceInfo = new DeviceInfo(this);
        this.appInfoCollector = new SettingsStore(this, startTime);
        this.lifecycleComponent = new LifecycleComponent(this);
        this.sessionTracker = new SessionTracker(this);
        this.sessionStore = new AppSessionStore(this);
        this.eventStore = new EventStore(this);
        this.mainHandler = this.mainThreadComponent = new MainThreadHandlerComponent(this);
        this.serviceClient = new MeasurementServiceClient(this);
        this.networkHelper = new NetworkHelper(this);
        this.appMeasurement = this.measurementImpl = new AppMeasurementImpl(this);
        // Starts the components: initialize counts each one started; the three whose shouldSkip
        // leaves them to their owner are started after their own set-up step.
        for (GuardedComponent component : new GuardedComponent[]{settings, taskScheduler, nameFormatter, deviceInfo,
                lifecycleComponent, sessionTracker, sessionStore, eventStore, mainHandler, serviceClient, networkHelper,
                appMeasurement}) {
            component.initialize();
        }
        preferenceStore.initPreferences();
        appInfoCollector.collectAppInfo();
        for (GuardedComponent component : new GuardedComponent[]{preferenceStore, eventHelper, appInfoCollector}) {
            component.initialized = true;
            startedCount.incrementAndGet();
        }
        taskScheduler.post(eventHelper::initNonceSeed);
    }

    /** The one AppContext of the process, made on the first call. */
    public static AppContext create(Context context, String configuredAppId, String customAppName) {
        if (instance == null) {
            synchronized (AppContext.class) {
                if (instance == null) {
                    instance = new AppContext(context, configuredAppId, customAppName);
                }
            }
        }
        return instance;
    }

    /**
     * A component must exist, and one that is initialized before use must be initialized. The
     * methods below make the same check.
     */
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException();
        }
        if (component instanceof GuardedComponent) {
            ((GuardedComponent) component).checkInitialized();
        }
    }

    public static void checkAvailable(Object component) { checkInitialized(component); }
    public static void checkComponent(Object component) { checkInitialized(component); }
    public static void checkHelper(Object component) { checkInitialized(component); }
    public static void checkLogger(Object component) { checkInitialized(component); }
    public static void checkNonNull(Object component) { checkInitialized(component); }
    public static void checkNotNull(Object component) { checkInitialized(component); }
    public static void checkPresent(Object component) { checkInitialized(component); }
    public static void checkRegistered(Object component) { checkInitialized(component); }
    public static void ensureActive(Object component) { checkInitialized(component); }
    public static void ensureInitialized(Object component) { checkInitialized(component); }
    public static void ensureNotNull(Object component) { checkInitialized(component); }
    public static void requireActive(Object component) { checkInitialized(component); }
    public static void requireComponent(Object component) { checkInitialized(component); }
    public static void requireCreated(Object component) { checkInitialized(component); }
    public static void requireHelper(Object component) { checkInitialized(component); }
    public static void requireInitialized(Object component) { checkInitialized(component); }
    public static void requireLoaded(Object component) { checkInitialized(component); }
    public static void requireNotNull(Object component) { checkInitialized(component); }
    public static void requirePreferences(Object component) { checkInitialized(component); }
    public static void requirePresent(Object component) { checkInitialized(component); }
    public static void requireReady(Object component) { checkInitialized(component); }

    public Context getContext() { return context; }
    public Clock getClock() { return clock; }
    public Logger2 getLogger() { checkInitialized(logger); return logger; }
    public Logger2 logger() { return getLogger(); }
    public AppSessionStore getTimeStore() { checkInitialized(sessionStore); return sessionStore; }
    public AppSettings getSettings() { return settings; }
    public AppSettings flags() { return settings; }
    public DeviceInfo getDeviceInfo() { checkInitialized(deviceInfo); return deviceInfo; }
    public EventBundleHelper getEventHelper() { checkInitialized(eventHelper); return eventHelper; }
    public EventBundleHelper getBundleHelper() { return getEventHelper(); }
    public NameFormatter getFormatter() { checkInitialized(nameFormatter); return nameFormatter; }
    public NameFormatter nameFormatter() { return getFormatter(); }
    public SettingsStore getAppInfoCollector() { checkInitialized(appInfoCollector); return appInfoCollector; }
    public MeasurementServiceClient getMeasurementServiceClient() { checkInitialized(serviceClient); return serviceClient; }
    public MeasurementServiceClient getServiceClient() { return getMeasurementServiceClient(); }
    public MeasurementServiceClient getMeasurementClient() { return getMeasurementServiceClient(); }

    /** The engine runs for other apps (the measurement service), not for a configured app id. */
    public boolean isServiceProcess() { return TextUtils.isEmpty(configuredAppId); }

    /** Measurement runs unless it was turned off (measurementEnabled false). */
    public boolean isEnabled() { return !Boolean.FALSE.equals(measurementEnabled); }
    public boolean isActive() { return isEnabled(); }
    public boolean isReady() { return isEnabled(); }

    /** Whether every component that counted itself in componentCount has been initialized. */
    public boolean isStarted() { return startedCount.get() == componentCount; }

    /**
     * The state SettingsStore reports: 0 on, 2 turned off (measurementEnabled false); no other
     * state is given.
     */
    public int getMeasurementState() { return isEnabled() ? 0 : 2; }

    /** Whether this process is in the foreground (importance 100, as MultiHandler reads it). */
    public boolean isForeground() {
        android.app.ActivityManager.RunningAppProcessInfo info = new android.app.ActivityManager.RunningAppProcessInfo();
        android.app.ActivityManager.getMyMemoryState(info);
        return info.importance == 100;
    }

    /** Whether this is the app's main process, the one named after its package. */
    public boolean isPrimaryProcess() { return packageName.equals(android.app.Application.getProcessName()); }
}
