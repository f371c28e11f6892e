package ipc;

import android.os.IBinder;

import binder.RemoteProxy;

/**
 * Calls a remote binder interface (RemoteProxy).
 */
public class BaseBinderProxy extends RemoteProxy {
    public BaseBinderProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor);
    }
}
