/*
 * Runnable with two modes, fixed by the constructor and stored in type. In mode 0 the owner is an
 * AppMeasurementImpl: run gets its service client, builds request info and queues a task with the
 * sink reference, the names, the value and the flag. In mode 1 the owner is a
 * MeasurementServiceClient: run asks the bound upload service for user properties and hands the
 * BundleReceiver whatever Bundle it has, which stays empty when there is no service or the call
 * throws.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.BundleReceiver;

import java.util.concurrent.atomic.AtomicReference;

import app.proxy.StringTable;

public final class ServiceCallTask implements Runnable {

   public final GuardedComponent owner;
   public final Object callback;
   public final Object bundleSink;
   public final String eventName;
   public final String packageName;
   public final boolean authenticated;
   public final int type;

   public ServiceCallTask(AppMeasurementImpl owner, AtomicReference bundleSink, String eventName, String callback, boolean authenticated) {
      // Mode 0 leaves packageName null and keeps the callback as a String, which run passes on as
      // the value.
      this.type = 0;
      this.owner = owner;
      this.bundleSink = bundleSink;
      this.packageName = null;
      this.eventName = eventName;
      this.callback = callback;
      this.authenticated = authenticated;
   }

   /**
    * Type 1: bundleSink holds the AppMetadata and callback is the BundleReceiver receiver.
    */
   public ServiceCallTask(MeasurementServiceClient owner, String packageName, String eventName, boolean authenticated, AppMetadata metadata, BundleReceiver callback) {
      this.type = 1;
      this.owner = owner;
      this.packageName = packageName;
      this.eventName = eventName;
      this.authenticated = authenticated;
      this.bundleSink = metadata;
      this.callback = callback;
   }

   @Override
   public final void run() {
      // Fetched before the switch, but only mode 1 uses it, as the text of the delivery error log.
      String message = StringTable.get(9554);
      int type = this.type;
      Object callback = this.callback;
      Object bundleSink = this.bundleSink;
      GuardedComponent owner = this.owner;
      switch(type) {
      case 0: {
         MeasurementServiceClient client = ((AppMeasurementImpl)owner).context.getServiceClient();
         AtomicReference reference = (AtomicReference)bundleSink;
         String packageName = this.packageName;
         String eventName = this.eventName;
         String value = (String)callback;
         boolean authenticated = this.authenticated;
         client.verifyMainThread();
         client.checkInitialized();
         AppMetadata metadata = client.buildRequestInfo(false);
         client.enqueueTask(new androidx.fragment.app.r0_2(client, reference, packageName, eventName, value, authenticated, metadata));
         return;
      }
      default: {
         String packageName = this.packageName;
         Bundle bundle = new Bundle();
         try {
            UploadService service = ((MeasurementServiceClient)owner).service;
            String eventName = this.eventName;
            if(service == null) {
               ((MeasurementServiceClient)owner).getLogger().warnLog.logWithArgs(StringTable.get(9555), packageName, eventName);
               // This return is inside the try, so the finally block still runs and sends the
               // empty Bundle.
               return;
            }

            // On success the list becomes the Bundle and resetAlarm runs; neither happens when the
            // service is missing or throws.
            bundle = EventBundleHelper.listToBundle(service.getUserProperties(packageName, eventName, this.authenticated, (AppMetadata)bundleSink));
            ((MeasurementServiceClient)owner).resetAlarm();
         } catch (RemoteException e) {
            ((MeasurementServiceClient)owner).getLogger().warnLog.logWithArgs(StringTable.get(9556), packageName, e);
         } finally {
            // the result is always delivered, empty when the service call did not succeed
            EventBundleHelper helper = ((MeasurementServiceClient)owner).getMetricsHelper();
            BundleReceiver result = (BundleReceiver)callback;
            try {
               result.g(bundle);
            } catch (RemoteException e) {
               // A failed delivery is only logged as an error, so in that case the receiver gets
               // no result.
               Logger2 logger = helper.context.logger;
               AppContext.ensureInitialized(logger);
               logger.errorLog.log(e, message);
            }
         }

         return;
      }
      }
   }

}
