package app.data;

import android.os.Bundle;

/** Typed values of a Bundle. */
public final class BundleTypeUtils {
    /**
     * The value of key when it is a type; otherwise (absent, or of another type) defaultValue is
     * put in its place (a Long as a long, anything else as an unset value) and returned.
     */
    public static Object ensureType(Bundle bundle, String key, Class type, Object defaultValue) {
        Object value = bundle.get(key);
        if (value != null && type.isInstance(value)) {
            return value;
        }
        if (defaultValue instanceof Long) {
            bundle.putLong(key, (Long) defaultValue);
        } else {
            bundle.putString(key, null);
        }
        return defaultValue;
    }
}
