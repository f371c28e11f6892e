/*
 * Connection callback for a bound service. On connect it turns the IBinder into an
 * InstallReferrerService, either the local object or a binder proxy, and posts a DispatchTask
 * carrying it to the AppContext task scheduler. A null binder, an exception and a disconnect are
 * each logged through the owner's Logger2. handler.owner is cast to AppContext on every path.
 */
package app.measurement;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import app.support.BindingHandler;
import app.tasks.DispatchTask;
import app.proxy.StringTable;

public final class ServiceLink implements ServiceConnection {
    public final BindingHandler handler;
    public final String name;

    public ServiceLink(BindingHandler handler, String str) {
        this.handler = handler;
        this.name = str;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        BindingHandler handler = this.handler;
        // With a null binder the method logs a warning and returns, and no task is posted.
        if (iBinder == null) {
            Logger2 logger = ((AppContext) handler.owner).logger;
            AppContext.checkLogger(logger);
            String message = StringTable.get(12333);
            logger.warning.log(message);
            return;
        }
        try {
            int stubMarker = com.google.android.gms.internal.measurement.u3_2.b;
            // queryLocalInterface returns the implementation only when the service lives in this
            // process; otherwise a proxy wraps the binder for cross-process calls.
            IInterface localInterface = iBinder.queryLocalInterface(StringTable.get(12334));
            com.google.android.gms.internal.measurement.InstallReferrerService service;
            if (localInterface instanceof com.google.android.gms.internal.measurement.InstallReferrerService) {
                service = (com.google.android.gms.internal.measurement.InstallReferrerService) localInterface;
            } else {
                service = new com.google.android.gms.internal.measurement.InstallReferrerServiceProxy(iBinder);
            }
            if (service == null) {
                Logger2 logger = ((AppContext) handler.owner).logger;
                AppContext.checkLogger(logger);
                logger.warning.log(StringTable.get(12335));
                return;
            }
            Logger2 logger = ((AppContext) handler.owner).logger;
            AppContext.checkLogger(logger);
            logger.verbose.log(StringTable.get(12336));
            TaskScheduler queue = ((AppContext) handler.owner).taskScheduler;
            AppContext.checkLogger(queue);
            // The service is not used in this callback; a DispatchTask carrying this link and the
            // service is queued on the scheduler instead.
            queue.post(new DispatchTask(this, service, this, 5));
            return;
        } catch (Exception e) {
            Logger2 logger = ((AppContext) handler.owner).logger;
            AppContext.checkLogger(logger);
            String message = StringTable.get(12337);
            logger.warning.logWithArg(e, message);
            return;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // A disconnect is only logged, because no field of this class holds the service.
        Logger2 logger = ((AppContext) handler.owner).logger;
        AppContext.checkLogger(logger);
        String message = StringTable.get(12338);
        logger.verbose.log(message);
    }
}
