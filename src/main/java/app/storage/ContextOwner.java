package app.storage;

import android.content.Context;

/** The base of the helpers that work on behalf of a context. */
public class ContextOwner {
    public final Object context;

    public ContextOwner(Context context) {
        this.context = context;
    }
}
