/*
 * Runnable for two startup steps on a MainThreadHandlerComponent, chosen by action. Both check the
 * main thread, initialize the handler and log the timestamp first. Action 0 posts a
 * DelayedCallback two seconds ahead and may set the debug preference. Any other action resets the
 * session timer, calls the callback handler's D(), and in the foreground may clear the debug
 * preference and reports a foreground change.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.v1_2;

import app.core.MultiHandler;
import app.proxy.StringTable;
import app.storage.Clock;

public final class StartupTask implements Runnable {

   public final int action;
   public final MainThreadHandlerComponent owner;
   public final long timestamp;


   public StartupTask(MainThreadHandlerComponent owner, long timestamp, int action) {
      this.action = action;
      this.owner = owner;
      this.timestamp = timestamp;
   }

   @Override
   public final void run() {
      int action = this.action;
      MainThreadHandlerComponent owner = this.owner;
      switch(action) {
      case 0: {
         long timestamp = this.timestamp;
         owner.verifyMainThread();
         owner.initHandler();
         Logger2 logger = owner.getLogger();
         Long time = timestamp;
         logger.startLog.log(time, StringTable.get(8781));
         v1_2 callbackHandler = owner.callbackHandler;
         ((MainThreadHandlerComponent)callbackHandler.H).getClock().getClass();
         long currentTime = System.currentTimeMillis();
         // The callback records the current wall-clock time and this task's timestamp, and it is
         // stored in callbackHandler.G before it is posted, so the handler holds it while it
         // waits.
         DelayedCallback callback = new DelayedCallback(callbackHandler, currentTime, timestamp);
         callbackHandler.G = callback;
         ((MainThreadHandlerComponent)callbackHandler.H).mainHandler.postDelayed(callback, 2000L);
         if(owner.getSettings().isTracking()) {
            owner.listener.timeoutTask.cancel();
         }

         MultiHandler scheduledTask = owner.scheduledTask;
         // With the session-state flag off, the debug preference is set to true here; the other
         // action clears it again when the app is in the foreground.
         if(!((MainThreadHandlerComponent)scheduledTask.delegate).getSettings().getFlagValue(null, FeatureFlags.sessionStateFlag)) {
            ((MainThreadHandlerComponent)scheduledTask.delegate).getPreferenceStore().debugFlag.setValue(true);
         }

         return;
      }
      default: {
         owner.verifyMainThread();
         owner.initHandler();
         Logger2 logger = owner.getLogger();
         long timestamp = this.timestamp;
         Long time = timestamp;
         logger.startLog.log(time, StringTable.get(8782));
         AppSettings settings = owner.getSettings();
         FlagKey flag = FeatureFlags.sessionStateFlag;
         boolean flagEnabled = settings.getFlagValue(null, flag);
         v1_2 callbackHandler = owner.callbackHandler;
         SessionTimer listener = owner.listener;
         // Both branches do the same timer reset and D() call in opposite order: with the flag on,
         // the reset comes first and is also allowed when the debug preference is set; with it
         // off, D() runs first and only tracking allows the reset.
         if(flagEnabled) {
            if(owner.getSettings().isTracking() || owner.getPreferenceStore().debugFlag.getValue()) {
               listener.settings.verifyMainThread();
               listener.timeoutTask.cancel();
               // After the pending timeout is cancelled, both times restart from this task's
               // timestamp.
               listener.lastRecordTime = timestamp;
               listener.lastTick = timestamp;
            }

            callbackHandler.D();
         } else {
            callbackHandler.D();
            if(owner.getSettings().isTracking()) {
               listener.settings.verifyMainThread();
               listener.timeoutTask.cancel();
               listener.lastRecordTime = timestamp;
               listener.lastTick = timestamp;
            }
         }

         MultiHandler scheduledTask = owner.scheduledTask;
         ((MainThreadHandlerComponent)scheduledTask.delegate).verifyMainThread();
         if(((MainThreadHandlerComponent)scheduledTask.delegate).context.isForeground()) {
            if(!((MainThreadHandlerComponent)scheduledTask.delegate).getSettings().getFlagValue(null, flag)) {
               ((MainThreadHandlerComponent)scheduledTask.delegate).getPreferenceStore().debugFlag.setValue(false);
            }

            ((MainThreadHandlerComponent)scheduledTask.delegate).getClock().getClass();
            // The change is reported as false with the current wall-clock time, after the debug
            // preference may already have been cleared.
            scheduledTask.handleForegroundChange(false, System.currentTimeMillis());
         }

         return;
      }
      }
   }
}
