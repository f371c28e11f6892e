package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/** Receives the result Bundle of a measurement service call. */
public interface BundleReceiver {
    void g(Bundle result) throws RemoteException;
}
