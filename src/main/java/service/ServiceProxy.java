package service;

import android.os.IBinder;

import binder.BinderProxy;

/**
 * The proxy of the service that CameraCapabilities calls (transaction 2).
 */
public class ServiceProxy extends BinderProxy {
    public ServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
