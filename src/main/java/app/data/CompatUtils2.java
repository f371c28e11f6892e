package app.data;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import app.proxy.StringTable;

import java.io.File;

/**
 * Device checks the login requests report to the server, and the value of a conditional property
 * in its bundle.
 */
public final class CompatUtils2 {

    /**
     * Whether the device looks rooted: a build signed with test keys, or an su binary in one of
     * the system's executable folders.
     */
    public static boolean isRooted(Context context) {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        String path = System.getenv("PATH");
        if (path == null) {
            return false;
        }
        for (String dir : path.split(File.pathSeparator)) {
            if (new File(dir, "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts a conditional property's value into its bundle under the value key that
     * AppMeasurementImpl.setConditionalProperty reads: a Double or Long as such, anything else as
     * its string.
     */
    public static void putBundleValue(Bundle bundle, Object value) {
        String key = StringTable.lookup(19297);
        if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value != null) {
            bundle.putString(key, value.toString());
        }
    }
}
