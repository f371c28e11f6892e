package app.data;

import android.os.IBinder;

import app.proxy.StringTable;
import ipc.BaseBinderProxy;

/** The module service a RemoteServiceProxy call hands back, called through its binder. */
public final class ModuleService extends BaseBinderProxy {
    public ModuleService(IBinder binder) {
        super(binder, StringTable.get(7463), 0);
    }
}
