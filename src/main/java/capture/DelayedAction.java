package capture;

import app.camera.AnalyticsEnabledChecker;

import async.Completer;
import async.Resolver;

/**
 * Future resolver hub. Case 6 (AnalyticsEnabledChecker): keeps the completer of the future that
 * waits for the repeating request to start; ListenerFactory completes it.
 */
public final class DelayedAction implements Resolver {
    public final Object target;

    public DelayedAction(int kind, Object target) {
        this.target = target;
    }

    @Override
    public final Object attach(Completer completer) {
        ((AnalyticsEnabledChecker) this.target).cachedValue = completer;
        return this.target.toString();
    }
}
