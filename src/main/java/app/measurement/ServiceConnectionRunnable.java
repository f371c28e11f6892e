/*
 * Runs one of two service-connection jobs chosen by type. Type 0 drops an existing service binding
 * on the owner's thread, logs it with a ComponentName, and reconnects. Any other type clears the
 * service and flushes the tasks queued for it.
 */
package app.measurement;

import android.content.ComponentName;

import app.proxy.StringTable;

public final class ServiceConnectionRunnable implements Runnable {
  public final int type;
  public final ServiceConnectionHandler handler;

  public ServiceConnectionRunnable(ServiceConnectionHandler handler, int type) {
    this.type = type;
    this.handler = handler;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        {
          final ServiceConnectionHandler h = handler;
          ComponentName name = new ComponentName(h.owner.getContext(), StringTable.get(3050));
          h.owner.verifyThread();
          // With no current service, nothing is logged and no reconnect is tried.
          if (h.owner.service != null) {
            h.owner.service = null;
            h.owner.getLogger().infoLog.log(name, StringTable.get(3051));
            h.owner.verifyThread();
            h.owner.connect();
          }
          return;
        }
      default:
        {
          handler.owner.service = null;
          handler.owner.flushPendingTasks();
          return;
        }
    }
  }
}
