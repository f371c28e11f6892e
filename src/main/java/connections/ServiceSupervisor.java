package connections;

import android.content.Context;
import android.os.Handler;

import app.bind.ServiceBinder;

import java.util.HashMap;

/**
 * Keeps one LocalServiceConnection per ConnectionKey; its handler (a MessageDispatcher of kind 1)
 * drops idle connections and reports the ones that never connected.
 */
public final class ServiceSupervisor {

    public final HashMap connections = new HashMap();
    public Context context;
    public Handler handler;
    public ServiceBinder tracker;
}
