/*
 * Receives binding and connection callbacks for the measurement service and turns each one into
 * work on the owning client's task queue, off the main thread. A usable upload service reaches the
 * client through a posted ConnectionTask. Failure, suspension and disconnection post other
 * runnables. connected and service are written under this object's lock, which ConnectionTask also
 * takes.
 */
package app.measurement;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.bind.ServiceBinder;
import app.proxy.StringTable;
import checks.Preconditions;
import common.ConnectionResult;
import apis.ConnectionCallbacks;
import apis.ConnectionFailedListener;

public final class ServiceConnectionHandler implements ServiceConnection, ConnectionCallbacks, ConnectionFailedListener {
  /**
   * Cleared on each failure here, and by ConnectionTask whenever it runs.
   */
  public volatile boolean connected;
  public volatile RemoteServiceClient service;
  public final MeasurementServiceClient owner;
  
  public ServiceConnectionHandler(MeasurementServiceClient owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onConnectionFailed(ConnectionResult result)
  {
    Preconditions.checkNotMainThread(StringTable.getString(198));
    Logger2 logger = this.owner.services.logger;
    // The logger is used only once it is initialized. Otherwise the failure goes unlogged, but the
    // state is still reset.
    if (logger == null || !logger.initialized) {
      logger = null;
    }
    if (logger != null) {
      logger.connectionErrorLogger.logWithContext(result, StringTable.getString(199));
    }
    synchronized (this) {
      this.connected = false;
      this.service = null;
    }
    // A failure posts runnable type 1, while suspension below posts type 0.
    this.owner.getTaskQueue().post(new ServiceConnectionRunnable(this, 1));
  }

  @Override
  public final void onConnectionSuspended(int cause) {
    Preconditions.checkNotMainThread(StringTable.getString(200));
    MeasurementServiceClient client = this.owner;
    client.getLogger().debugLogger.logMessage(StringTable.getString(201));
    client.getTaskQueue().post(new ServiceConnectionRunnable(this, 0));
  }

  @Override
  public final void onConnected() {
    Preconditions.checkNotMainThread(StringTable.getString(202));
    synchronized (this) {
      try {
        // A type 1 ConnectionTask delivers the service obtained from the connected client. A dead
        // binder or an illegal state clears service and connected instead.
        UploadService uploadService = (UploadService) this.service.getUploadService();
        owner.getTaskQueue().post(new ConnectionTask(this, uploadService, 1));
      } catch (DeadObjectException | IllegalStateException ex) {
        this.service = null;
        this.connected = false;
      }
    }
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    Preconditions.checkNotMainThread(StringTable.getString(203));
    synchronized (this) {
      // A null binder ends the attempt without unbinding, unlike the failed cases below.
      if (service == null) {
        this.connected = false;
        owner.getLogger().errorLogger.logMessage(StringTable.getString(204));
        return;
      }
      UploadService uploadService = null;
      try {
        String interfaceDescriptor = service.getInterfaceDescriptor();
        if (StringTable.getString(205).equals(interfaceDescriptor)) {
          // When the binder lives in this process, its local implementation is used directly.
          // Otherwise calls go through a MeasurementServiceProxy that wraps the binder.
          IInterface iinterface = service.queryLocalInterface(StringTable.getString(206));
          if ((iinterface instanceof UploadService)) {
            uploadService = (UploadService) iinterface;
          } else {
            uploadService = new MeasurementServiceProxy(service);
          }
          owner.getLogger().infoLogger.logMessage(StringTable.getString(207));
        } else {
          owner.getLogger().errorLogger.logWithContext(interfaceDescriptor, StringTable.getString(208));
        }
      } catch (RemoteException e) {
        owner.getLogger().errorLogger.logMessage(StringTable.getString(209));
      }
      // A wrong descriptor or a RemoteException leaves uploadService null. The binding is then
      // released, and an IllegalArgumentException from unbinding is ignored.
      if (uploadService == null) {
        this.connected = false;
        try {
          ServiceBinder.getInstance().unbind(owner.getContext(), owner.connectionListener);
          return;
        } catch (IllegalArgumentException ignored) {
          return;
        }
      }
      // Posted while the lock is still held. ConnectionTask takes the same lock when it runs on
      // the queue.
      owner.getTaskQueue().post(new ConnectionTask(this, uploadService, 0));
    }
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    Preconditions.checkNotMainThread(StringTable.getString(210));
    MeasurementServiceClient client = this.owner;
    client.getLogger().debugLogger.logMessage(StringTable.getString(211));
    client.getTaskQueue().post(new androidx.appcompat.widget.j_2(19, this, name));
  }
}
