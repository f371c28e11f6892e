package api.internal;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tells its listeners when the app goes to the background (its UI is hidden) and when an activity
 * brings it back. ClientApiManager registers it once on the Application.
 */
public final class LifecycleMonitor implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    public static final LifecycleMonitor instance = new LifecycleMonitor();

    public final AtomicBoolean inBackground = new AtomicBoolean();
    public final AtomicBoolean stateChecked = new AtomicBoolean();
    public final ArrayList listeners = new ArrayList();
    public boolean registered = false;

    private void onForeground() {
        stateChecked.set(true);
        if (inBackground.compareAndSet(true, false)) {
            notifyListeners(false);
        }
    }

    private void notifyListeners(boolean background) {
        synchronized (this) {
            for (Object listener : listeners) {
                ((ManagerListener) listener).onStateChanged(background);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        onForeground();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        onForeground();
    }

    @Override
    public void onTrimMemory(int level) {
        if (level == TRIM_MEMORY_UI_HIDDEN && inBackground.compareAndSet(false, true)) {
            stateChecked.set(true);
            notifyListeners(true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
