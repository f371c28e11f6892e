/*
 * Allows at most one send per EventKey in any 30-second window. sendIfAllowed checks lastSentTimes
 * through isIntervalElapsed, stamps the current time, then calls sendAsync, which posts a
 * ScheduledCall to the main-thread executor. The constructor starts two background tasks.
 * resolveSessionId takes the session-id task's result once it has succeeded and otherwise falls
 * back to KeyRegistry.
 */
package app.data;

import android.content.Context;
import android.os.SystemClock;

import app.core2.AppVersions;
import app.core2.BackgroundTaskRunner;
import app.core2.InstallationIdStore;
import app.core2.MainThreadExecutor;
import app.proxy.StringTable;
import tasks.Task;
import messages.KeyDerivationParams;
import ipc.ProviderLookup;
import registry.KeyRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/** Throttles background requests per key. */
public final class RequestThrottler {
  
  public final Task sessionIdSupplier;
  public final Task deviceInfoSupplier;
  public final String packageName;
  public final String appSignature;
  public final String key;
  public final int resourceId;
  public final InstallationIdStore dispatcher;
  public final RequestListener listener;
  /**
   * Holds elapsedRealtime millis of the last accepted send for each EventKey; only sendIfAllowed
   * writes it, and nothing removes entries.
   */
  public final HashMap lastSentTimes = new HashMap<>();
  public final HashMap pendingRequests = new HashMap<>();
  public static ImmutableList emptyList;
  public static final ResourceMap resourceIds;
  
  static {
    resourceIds = new ResourceMap(new Object[] {
      StringTable.get(9002), StringTable.get(9003), 
    });
  }
  
  public RequestThrottler(Context context, 
      InstallationIdStore idstore, RequestListenerFactory listenerFactory, String key) {
    packageName = context.getPackageName();
    appSignature = AppVersions.getVersionCode(context);
    dispatcher = idstore;
    this.listener = listenerFactory;
    NoOpCallbacks.ensureInstance();
    this.key = key;
    // Both tasks start here; resolveSessionId later reads sessionIdSupplier without waiting for
    // it.
    sessionIdSupplier = BackgroundTaskRunner.getInstance().submit(new app.checks.SessionIdTask(1, this));
    deviceInfoSupplier = BackgroundTaskRunner.getInstance().submit(new app.checks.DeviceInfoTask(idstore, 1));
    // -1 when no entry is mapped to the key
    boolean hasEntry = resourceIds.containsKey(key);
    int id = -1;
    if (hasEntry) {
      String name = (String) resourceIds.get(key);
      id = ProviderLookup.lookupPermission(context, name, false);
    } 
    resourceId = id;
  }
  
  /**
   * Nearest-rank lookup that is only a percentile if timings is sorted ascending, since nothing
   * sorts it here; for 10 values and d=90, ceil(9.0)=9 gives index 8, and an empty list throws
   * IndexOutOfBoundsException.
   */
  public static long percentile(ArrayList<Long> timings, double d) {
    // Calculate the index of the value in the list corresponding to the d-th percentile
    int index = (int) Math.ceil((d / 100.0) * timings.size());
    // Subtract 1 because lists are 0-indexed, and Math.max ensures the index is non-negative
    return timings.get(Math.max(index - 1, 0));
  }

  public final void sendAsync(KeyDerivationParams uri, EventKey int4keys, String sessionId) {
    // Touches the runner class; the value is unused.
    Object lock = BackgroundTaskRunner.lock;
    MainThreadExecutor.INSTANCE.execute(new app.session.ScheduledCall(this, uri, int4keys, sessionId, 3, 0));
  }

  public final void sendIfAllowed(RequestInfo requestInfo, EventKey int4keys) {
    long now = SystemClock.elapsedRealtime();
    if (!isIntervalElapsed(int4keys, now)) {
      return;
    }
    // The time is stamped before sending, so a send that later fails still blocks that key for 30
    // seconds.
    lastSentTimes.put(int4keys, now);
    sendAsync(requestInfo.getParams(), int4keys, resolveSessionId());
  }

  public final String resolveSessionId() {
    Task task = sessionIdSupplier;
    // The check does not block: a task still running or failed falls through to the registry
    // lookup.
    if (task.isSuccessful()) {
      return (String) task.getResult();
    }
    return KeyRegistry.shared.resolve(key);
  }

  public final boolean isIntervalElapsed(EventKey int4keys, long now) {
    if (lastSentTimes.get(int4keys) == null) {
      return true;
    }
    // Example: last send at 10000 and now 45000 gives 35000 > 30000, so true; exactly 30000 apart
    // returns false because the test is strict.
    long elapsed = now - (long) lastSentTimes.get(int4keys);
    long threshold = TimeUnit.SECONDS.toMillis(30L);
    return elapsed > threshold;
  }

}
