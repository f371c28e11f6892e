/*
 * Runs on the client's task queue to install a newly obtained upload service into
 * MeasurementServiceClient. ServiceConnectionHandler posts taskType 0 from onServiceConnected and
 * 1 from onConnected. Both branches do the same work and differ only in the log level they use.
 */
package app.measurement;

import app.proxy.StringTable;
import checks.Preconditions;

public final class ConnectionTask implements Runnable {
  public final UploadService result;
  public final ServiceConnectionHandler connection;
  public final int taskType;
  

  public ConnectionTask(ServiceConnectionHandler connection, UploadService result, int taskType) {
    this.taskType = taskType;
    this.connection = connection;
    this.result = result;
  }

  @Override
  public final void run() {
    switch (taskType) {
    case 0:
        // Locking the handler orders this step with the handler's own callbacks, which write
        // connected under the same lock. The flag is cleared whatever happens next.
        synchronized (connection) {
            connection.connected = false;
            // If the client already reports a connection, the incoming service is dropped and the
            // existing one is kept.
            if (!connection.owner.isConnected()) {
              connection.owner.getLogger().infoLogger.logMessage(StringTable.getString(1278));
              MeasurementServiceClient client = connection.owner;
              UploadService service = this.result;
              client.checkThread();
              Preconditions.checkNotNull(service);
              client.service = service;
              client.resetAlarm();
              client.flushPendingTasks();
            }
          }
          break;
    default:
        synchronized (this.connection) {
            this.connection.connected = false;
            if (!this.connection.owner.isConnected()) {
              connection.owner.getLogger().debugLogger.logMessage(StringTable.getString(1279));
              MeasurementServiceClient client = connection.owner;
              UploadService service = this.result;
              client.checkThread();
              Preconditions.checkNotNull(service);
              client.service = service;
              client.resetAlarm();
              client.flushPendingTasks();
            }
          }
          break;
    }
  }
 
}
