/*
 * Base for components that must be initialized once before use: the constructor counts each
 * instance on its owner, and the three check methods all delegate to checkInitialized, which
 * throws IllegalStateException until initialize has succeeded.
 */
package app.measurement;

import app.proxy.StringTable;

public abstract class GuardedComponent extends ServiceBase {
    public boolean initialized;

    public GuardedComponent(AppContext context) {
        super(context);
        this.owner.componentCount++;
    }

    public final void initialize() {
        if(this.initialized) {
            throw new IllegalStateException(StringTable.get(2951));
        } else {
            // When shouldSkip is true nothing is counted and initialized stays false, so later
            // checks throw.
            if(!this.shouldSkip()) {
                this.owner.startedCount.incrementAndGet();
                this.initialized = true;
            }

        }
    }

    public final void checkInitialized() {
        if(!this.initialized) {
            String msg = StringTable.get(2952);
            throw new IllegalStateException(msg);
        }
    }

    public final void ensureInitialized() {
        checkInitialized();
    }

    public final void ensureReady() {
        checkInitialized();
    }

    public final void assertInitialized() {
        checkInitialized();
    }

    public abstract boolean shouldSkip();
}
