package ipc;

import android.os.IBinder;

import binder.RemoteProxy;

/**
 * Calls a remote binder interface (RemoteProxy), and keeps the kind its subclass was made for.
 */
public class BaseBinderProxy extends RemoteProxy {
    public final int kind;

    public BaseBinderProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor);
        this.kind = kind;
    }
}
