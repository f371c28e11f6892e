package com.google.android.gms.internal.measurement;

import android.content.Context;

/** What the measurement engine (AppEventHandler) is started with: the context it runs in (a). */
public final class a2_2 {
    public final Context a;

    public a2_2(Context context, int kind) {
        this.a = context;
    }
}
