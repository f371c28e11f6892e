package connections;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;

/**
 * One bound service shared by several client connections, which it tells of every connect and
 * disconnect. state: 1 connected, 2 disconnected, 3 connecting.
 */
public final class LocalServiceConnection implements ServiceConnection {

    public final HashMap clients = new HashMap();
    public ServiceSupervisor supervisor;
    public ConnectionKey key;
    public boolean bound;
    public int state = 2;
    public IBinder binder;
    public ComponentName componentName;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (supervisor.connections) {
            supervisor.handler.removeMessages(1, key);
            binder = service;
            componentName = name;
            for (Object client : clients.values()) {
                ((ServiceConnection) client).onServiceConnected(name, service);
            }
            state = 1;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (supervisor.connections) {
            supervisor.handler.removeMessages(1, key);
            binder = null;
            componentName = name;
            for (Object client : clients.values()) {
                ((ServiceConnection) client).onServiceDisconnected(name);
            }
            state = 2;
        }
    }
}
