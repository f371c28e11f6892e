package service;

import android.os.IBinder;

import binder.RemoteProxy;

/**
 * The proxy of the service that CameraCapabilities calls (transaction 2).
 */
public class ServiceProxy extends RemoteProxy {
    public ServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
