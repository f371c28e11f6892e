// Stand-in for the Play services module lookup, which can't be had: no module is available.
package ipc;

import android.content.Context;

/**
 * Stand-in for the Play services module lookup (the versions of a dynamically loaded module, as
 * bundled in the app and as Play services offers it). Neither can be had here: every module reports
 * version 0, i.e. not available.
 */
public final class ProviderLookup {
    /** The version of the module bundled in the app. */
    public static int lookupValue(Context context, String module) {
        return 0;
    }

    /** The version Play services offers. */
    public static int lookupPermission(Context context, String module, boolean staging) {
        return 0;
    }
}
