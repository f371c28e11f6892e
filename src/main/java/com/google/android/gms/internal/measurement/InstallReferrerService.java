package com.google.android.gms.internal.measurement;

import android.os.IInterface;

/** The install referrer service's interface (a binder proxy or the in-process service). */
public interface InstallReferrerService extends IInterface {
}
