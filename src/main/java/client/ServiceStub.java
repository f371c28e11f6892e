package client;

import android.os.IBinder;

import binder.BinderProxy;

/**
 * The proxy of the service that MultiHandler's one-way call (transaction 1) reaches.
 */
public class ServiceStub extends BinderProxy {
    public ServiceStub(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
