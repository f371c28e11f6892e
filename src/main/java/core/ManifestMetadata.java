package core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Play services' manifest meta-data reader: the Google app id the app declares in its manifest,
 * read once per process.
 */
public final class ManifestMetadata {

    private static final Object LOCK = new Object();
    private static boolean loaded;
    public static String applicationId;

    private ManifestMetadata() {
    }

    public static void load(Context context) {
        synchronized (LOCK) {
            if (loaded) {
                return;
            }
            loaded = true;
            try {
                Bundle metaData = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                if (metaData != null) {
                    applicationId = metaData.getString("com.google.app.id");
                }
            } catch (PackageManager.NameNotFoundException e) {
                // An app that cannot find itself declares nothing.
            }
        }
    }
}
