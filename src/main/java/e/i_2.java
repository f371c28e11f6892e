package e;

import android.content.Context;

/** Builds an alert dialog for a context. */
public class i_2 {
    public final Context context;

    public i_2(Context context) {
        this.context = context;
    }

    /** The dialog, not shown yet. */
    public j_2 a() {
        return new j_2(context);
    }
}
