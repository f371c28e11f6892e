// Stand-in for the Play services module lookup, which can't be had: no module is available.
package ipc;

import android.content.Context;

/**
 * The versions of a dynamically loaded module, as bundled in the app and as Play services offers
 * it: every module reports version 0.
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
