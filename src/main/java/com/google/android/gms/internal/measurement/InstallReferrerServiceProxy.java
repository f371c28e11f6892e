package com.google.android.gms.internal.measurement;

import android.os.IBinder;

import app.proxy.StringTable;
import binder.RemoteProxy;

/** The install referrer service's binder proxy (descriptor 12334, as ServiceLink queries it). */
public final class InstallReferrerServiceProxy extends RemoteProxy implements InstallReferrerService {

    public InstallReferrerServiceProxy(IBinder remote) {
        super(remote, StringTable.get(12334));
    }
}
