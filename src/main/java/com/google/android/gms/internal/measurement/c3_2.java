package com.google.android.gms.internal.measurement;

import android.os.IBinder;

import app.proxy.StringTable;
import binder.RemoteProxy;

/** The install referrer service's binder proxy (descriptor 12334, as ServiceLink queries it). */
public final class c3_2 extends RemoteProxy implements w1_2 {

    public c3_2(IBinder remote) {
        super(remote, StringTable.get(12334));
    }
}
