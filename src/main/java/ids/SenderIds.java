package ids;

import platform.AppInitializer;

/**
 * The push sender id of an app instance: the project number inside a "1:number:..." application
 * id, else the application id itself.
 */
public final class SenderIds {
    private SenderIds() {
    }

    public static String get(AppInitializer app) {
        String appId = app.options.applicationId;
        if (!appId.startsWith("1:")) {
            return appId;
        }
        String[] parts = appId.split(":");
        if (parts.length < 2 || parts[1].isEmpty()) {
            return null;
        }
        return parts[1];
    }
}
