package app.measurement;

import app.storage.MetricsHelper;

/**
 * Base of the engine's components (AppEventHandler's database, utils, scheduler, ...): each
 * reaches the engine through handler and is a MetricsHelper of the engine's AppContext. The
 * accessors below go by several names each.
 */
public abstract class AbstractDbHelper extends MetricsHelper {
    public final AppEventHandler handler;
    public boolean initialized;

    public AbstractDbHelper(AppEventHandler handler) {
        super(handler.app);
        this.handler = handler;
    }

    /** The component's own set-up; true when it stays uninitialized. */
    public abstract boolean doInitialize();

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        initialized = !doInitialize();
    }

    /** Throws unless initialized (AppEventHandler.checkDbHelper). */
    public final void checkInitialized() { AppEventHandler.checkDbHelper(this); }
    public final void ensureInitialized() { checkInitialized(); }
    public final void requireInitialized() { checkInitialized(); }

    public final MeasurementUtils getUtils() { return handler.getEncoder(); }
    public final MeasurementDatabase database() { return handler.getDatabase(); }
    public final MeasurementDatabase getDatabase() { return handler.getDatabase(); }
    public final NameFormatter names() { return getNameFormatter(); }

    /** Throws unless called on the measurement worker thread. */
    public final void checkOnWorker() { checkOnWorkerThread(); }
    public final void assertThread() { checkOnWorkerThread(); }
    public final void ensureWorkerThread() { checkOnWorkerThread(); }
    public final void ensureOnDatabaseThread() { checkOnWorkerThread(); }
    public final void checkReady() { checkOnWorkerThread(); }
    public final void assertNotMainThread() { checkOnWorkerThread(); }

    /** Further names of checkInitialized. */
    public final void ensureOpen() { checkInitialized(); }
    public final void ensureWritable() { checkInitialized(); }
    public final void assertInitialized() { checkInitialized(); }
    public final void assertOpen() { checkInitialized(); }
    public final void checkOpen() { checkInitialized(); }
    public final void checkNotClosed() { checkInitialized(); }
    public final void verifyState() { checkInitialized(); }
}
