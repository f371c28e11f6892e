package platform;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import prefs.FeatureFlag;

/**
 * One named app instance of the bundled Firebase-style services: its context, its options, and the
 * key that names its persisted files.
 */
public final class AppInitializer {

    public final Context context;
    public final String name;
    public final AppOptions options;
    /** Data collection is on unless an app turns it off. */
    public final AtomicReference featureFlag = new AtomicReference(new FeatureFlag(true));

    /** The default instance, set by initialize. */
    private static AppInitializer defaultInstance;

    public AppInitializer(Context context, String name, AppOptions options) {
        this.context = context;
        this.name = name;
        this.options = options;
    }

    /**
     * The default instance for the application of context, its options read from the app's string
     * resources google_app_id and project_id as Firebase does; null when there is no app id. It
     * becomes the default instance.
     */
    public static AppInitializer initialize(Context context) {
        android.content.res.Resources resources = context.getResources();
        String pkg = context.getPackageName();
        int appId = resources.getIdentifier("google_app_id", "string", pkg);
        if (appId == 0) {
            return null;
        }
        int projectId = resources.getIdentifier("project_id", "string", pkg);
        AppInitializer app = new AppInitializer(context.getApplicationContext(), "[DEFAULT]",
                new AppOptions(resources.getString(appId), projectId == 0 ? null : resources.getString(projectId)));
        synchronized (AppInitializer.class) {
            defaultInstance = app;
        }
        return app;
    }

    /** The default instance; initialize must have made it first. */
    public static synchronized AppInitializer getInstance() {
        if (defaultInstance == null) {
            throw new IllegalStateException();
        }
        return defaultInstance;
    }

    public void checkNotDeleted() {
    }

    /** The name and the application id, each URL-safe base64, joined by '+'. */
    public String getPersistenceKey() {
        checkNotDeleted();
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), flags) + "+"
                + Base64.encodeToString(options.applicationId.getBytes(StandardCharsets.UTF_8), flags);
    }
}
