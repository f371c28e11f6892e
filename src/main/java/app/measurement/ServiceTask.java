/*
 * Runs one of two requests from AppMeasurementDynamiteService, chosen by taskType, and answers
 * each through a BundleReceiver.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import app.tasks.DispatchTask;

public final class ServiceTask implements Runnable {
  public final AppMeasurementDynamiteService service;
  public final BundleReceiver request;
  public final int taskType;
  

  public ServiceTask(AppMeasurementDynamiteService service, BundleReceiver request, int taskType) {
    this.taskType = taskType;
    this.service = service;
    this.request = request;
  }

  @Override
  public final void run()
  {
    AppMeasurementDynamiteService service = this.service;
    BundleReceiver request = this.request;
    switch (taskType) {
      case 0:
        // The thread and initialization checks come before the request info is built. The info is
        // then queued with the receiver so the client answers later.
        MeasurementServiceClient client = service.b.getMeasurementClient();
        client.checkThread();
        client.checkInitialized();
        AppMetadata record = client.buildRequestInfo(false);
        client.enqueueTask(new DispatchTask(client, record, request, 12));
        break;
      default:
        // Every other task type replies at once instead of queueing.
        EventBundleHelper helper = service.b.eventBundleHelper;
        AppContext.checkNotNull(helper);
        AppContext services = service.b;
        // A null measurementEnabled is reported as false.
        helper.sendBooleanResult(request, services.measurementEnabled != null && services.measurementEnabled.booleanValue());
        break;
    }
  }
}
