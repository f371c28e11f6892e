/*
 * Runs one of two jobs chosen by type. Type 0 asks a network-change receiver's owner to upload
 * events. Any other type stores the enabled flag on the measurement context, logs, and restarts or
 * resets uploads. The handler must be of the class the branch casts to, or the cast fails.
 */
package app.measurement;

import app.proxy.StringTable;

public final class DispatchRunnable implements Runnable {
  public final int type;
  public final Object handler;
  /**
   * Read only by the non-zero branch, where it becomes the new stored measurement state.
   */
  public final boolean enabled;

  public DispatchRunnable(Object handler, boolean enabled, int type) {
    this.type = type;
    this.handler = handler;
    this.enabled = enabled;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        {
          ((NetworkChangeReceiver) handler).owner.uploadEvents();
          return;
        }
      default:
        {
          AppMeasurementImpl impl = (AppMeasurementImpl) handler;
          boolean wasActive = impl.context.isActive();
          // A null stored state counts as false here, so going from null to false is treated as no
          // change.
          boolean oldState =
              (impl.context.measurementEnabled != null
                  && impl.context.measurementEnabled);
          boolean newState = this.enabled;
          impl.context.measurementEnabled = newState;

          if (oldState == newState) {
            Logger2 log = impl.context.logger;
            AppContext.checkInitialized(log);
            String message = StringTable.get(4403);
            Boolean newState2 = enabled;
            log.infoLog.log(newState2, message);
          }
          // Every path ends in startUploadsOrReset; the paths differ only in the event log line.
          // That line is skipped only when storing the flag flipped isActive and the new activity
          // equals the stored flag. Otherwise the new state and the previous activity are logged
          // first.
          if (impl.context.isActive() != wasActive) {
            boolean availability = impl.context.isActive();
            boolean senseEnabled =
                (impl.context.measurementEnabled != null
                    && impl.context.measurementEnabled);
            if (availability == senseEnabled) {
              impl.startUploadsOrReset();
              return;
            }
          }
          Logger2 log = impl.context.logger;
          AppContext.checkInitialized(log);
          String message = StringTable.get(4404);
          Boolean newStateBoxed = enabled;
          Boolean wasActive2 = wasActive;
          log.eventLog.log(message, newStateBoxed, wasActive2);
          impl.startUploadsOrReset();
          return;
        }
    }
  }
}
