package app.security;

import android.content.Context;
import android.os.Process;

/**
 * Whether a calling uid is trusted. The Play-services signature check is not available; only the
 * app's own uid is trusted.
 */
public final class CallerChecker {
    private static final CallerChecker INSTANCE = new CallerChecker();

    private CallerChecker() {
    }

    public static CallerChecker forContext(Context context) {
        return INSTANCE;
    }

    public boolean isTrustedUid(int uid) {
        return uid == Process.myUid();
    }
}
