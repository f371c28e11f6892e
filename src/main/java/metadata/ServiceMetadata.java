package metadata;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import app.proxy.StringTable;

import java.util.List;

/**
 * How requests reach the Play services package of ServiceClient: 1 by starting its service, 2 by
 * a broadcast to its receiver. Looked up once: the service where the system still allows it and
 * the package has one, else the receiver, else what the system version allows.
 */
public final class ServiceMetadata {

    public final Context context;
    public int transportType;

    public ServiceMetadata(Context context) {
        this.context = context;
    }

    public synchronized int getTransportType() {
        if (transportType != 0) {
            return transportType;
        }
        PackageManager packageManager = context.getPackageManager();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent service = new Intent(StringTable.get(7007)).setPackage(StringTable.get(7005));
            List services = packageManager.queryIntentServices(service, 0);
            if (services != null && !services.isEmpty()) {
                transportType = 1;
                return transportType;
            }
        }
        Intent broadcast = new Intent(StringTable.get(7006)).setPackage(StringTable.get(7005));
        List receivers = packageManager.queryBroadcastReceivers(broadcast, 0);
        if (receivers != null && !receivers.isEmpty()) {
            transportType = 2;
            return transportType;
        }
        transportType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 2 : 1;
        return transportType;
    }
}
