package com.google.android.gms.internal.measurement;

import android.os.Handler;
import android.os.Looper;

/**
 * Play services' Handler subclass: a Handler on the given Looper, with an optional
 * callback.
 */
public class bb extends Handler {

    public bb(Looper looper) {
        super(looper);
    }

    public bb(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
