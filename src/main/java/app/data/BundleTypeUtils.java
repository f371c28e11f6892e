package app.data;

import android.os.Bundle;

/** Typed values of a Bundle. */
public final class BundleTypeUtils {
    /**
     * Leaves the value of key when it is a type; otherwise (absent, or of another type) puts
     * defaultValue in its place (a Long as a long, anything else as an unset value).
     */
    public static void ensureType(Bundle bundle, String key, Class type, Object defaultValue) {
        if (type.isInstance(bundle.get(key))) {
            return;
        }
        if (defaultValue instanceof Long) {
            bundle.putLong(key, (Long) defaultValue);
        } else {
            bundle.putString(key, null);
        }
    }
}
