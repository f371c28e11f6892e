package flags;

import android.app.PendingIntent;
import android.os.Build;

/**
 * The flag every PendingIntent needs from Android 12 on: immutable.
 */
public final class PendingIntentFlags {

    public static final int extra = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;

    private PendingIntentFlags() {
    }
}
