package com.google.android.gms.internal.measurement;

import android.os.Handler;
import android.os.Looper;

/** A Handler on a given Looper, with an optional Callback. */
public class bb extends Handler {
    public bb(Looper looper) {
        super(looper);
    }

    public bb(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
