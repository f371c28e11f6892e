package app.security;

import android.content.Context;
import android.os.Process;

/**
 * Whether a calling uid is trusted. The Play-services signature check is not available; only the
 * app's own uid is trusted.
 */
public final class CallerChecker {
    private static CallerChecker instance;

    private CallerChecker() {
    }

    public static synchronized CallerChecker forContext(Context context) {
        if (instance == null) {
            instance = new CallerChecker();
        }
        return instance;
    }

    public boolean isTrustedUid(int uid) {
        return uid == Process.myUid();
    }
}
