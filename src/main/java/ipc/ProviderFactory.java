package ipc;

import android.content.Context;

/** Picks between the local and the remote version of a module, as the source reports them. */
public interface ProviderFactory {
    Result create(Context context, String name, ResultProvider source);
}
