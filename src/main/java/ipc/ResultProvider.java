package ipc;

import android.content.Context;

/** Reports a module's versions for a ProviderFactory. */
public interface ResultProvider {
    int checkPermission(Context context, String name, boolean flag);

    int getValue(Context context, String name);
}
