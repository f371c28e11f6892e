/*
 * Base for work that runs after a delay on the main thread. Subclasses implement runTask, and
 * schedule posts a per-instance runnable on a Handler that every DelayedTask shares.
 */
package app.measurement;

import android.os.Handler;

import androidx.appcompat.widget.j_2;
import com.google.android.gms.internal.measurement.bb;

import app.proxy.StringTable;
import checks.Preconditions;

public abstract class DelayedTask {
  /**
   * Created once, lazily, for all instances on the main looper. Being volatile, together with the
   * lock in getHandler, gives double-checked initialization.
   */
  public static volatile bb handler;
  public final AppContextHolder owner;
  public final j_2 postedRunnable;
  public volatile long lastRunTime;
  
  public DelayedTask(AppContextHolder appContext2) {
    Preconditions.checkNotNull(appContext2);
    this.owner = appContext2;
    postedRunnable = new j_2(13, this, appContext2);
  }

  public abstract void runTask();
  
  public final void schedule(long delay) {
    // Any earlier pending post is removed first, so this task is never queued twice. A negative
    // delay therefore only cancels.
    cancel();
    if (delay >= 0L) {
      owner.getClock();
      lastRunTime = System.currentTimeMillis();
      if (!getHandler().postDelayed(postedRunnable, delay)) {
        owner.getLogger().errorLogger.logWithContext(delay, StringTable.getString(1611));
      }
    }
  }
  
  public final void cancel() {
    lastRunTime = 0L;
    getHandler().removeCallbacks(postedRunnable);
  }
  
  public final Handler getHandler() {
    if (handler != null) {
      return handler;
    }
    synchronized (DelayedTask.class) {
      if (handler == null) {
        handler = new bb(owner.getContext().getMainLooper());
      }
      return handler;
    }
  }
}
