package app.init;

import android.content.Context;

/**
 * The app's default component instance, made once from the application context when the
 * application starts.
 */
public class AppInitializer {
    private static final Object LOCK = new Object();
    private static AppInitializer instance;

    public final Context context;

    private AppInitializer(Context context) {
        this.context = context;
    }

    /** Makes the default instance on the first call; later calls return it. */
    public static AppInitializer initialize(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                Context appContext = context.getApplicationContext();
                instance = new AppInitializer(appContext != null ? appContext : context);
            }
            return instance;
        }
    }

    public static AppInitializer getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                throw new IllegalStateException("Default AppInitializer is not initialized in this process.");
            }
            return instance;
        }
    }

    /** Nothing deletes the instance here, so every use may go on. */
    public final void checkNotDeleted() {
    }
}
