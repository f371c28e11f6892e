/*
 * Holds one immutable event: name, origin, optional app id, creation and expiry times, and
 * parameters. One constructor takes parameters that are already wrapped. The other takes a raw
 * Bundle and cleans a copy of it, dropping null keys and any values the bundle helper rejects.
 * withExpiry rebuilds a record through the first constructor, and toString renders name, origin
 * and parameters.
 */
package app.measurement;

import android.os.Bundle;
import android.text.TextUtils;

import app.proxy.StringTable;
import checks.Preconditions;

import java.util.Iterator;

public final class EventRecord {
  public final String name;
  public final String origin;
  public final String appId;
  public final long creationTime;
  public final long expiryTime;
  public final EventParams params;

  public EventRecord(final AppContext services, String appId, String name, String origin, long creationTime, long expiryTime, EventParams params) {
    Preconditions.checkNotEmpty(name);
    Preconditions.checkNotEmpty(origin);
    Preconditions.checkNotNull(params);

    this.name = name;
    this.origin = origin;
    // An empty app id is stored as null; both constructors do this.
    this.appId = TextUtils.isEmpty(appId) ? null : appId;
    this.creationTime = creationTime;
    this.expiryTime = expiryTime;
    // This only logs, and the record is still built with these times; an expiry of 0 never logs.
    if (expiryTime != 0 && expiryTime > creationTime) {
      Logger2 log = services.logger;
      AppContext.checkInitialized(log);
      ErrorCode code = Logger2.errorCodeOf(name);
      ErrorCode code2 = Logger2.errorCodeOf(origin);
      String message = StringTable.get(1633);
      log.errorLog.log(message, code, code2);
    }

    this.params = params;
  }

  /**
   * The params Bundle must not be null, because isEmpty is called on it unchecked, and the expiry
   * is always 0. The caller's Bundle is copied, so removals and rewrites never reach it.
   */
  public EventRecord(final AppContext services, String appId, String name, String origin, long creationTime, Bundle params) {
    Preconditions.checkNotEmpty(name);
    Preconditions.checkNotEmpty(origin);

    this.name = name;
    this.origin = origin;
    this.appId = TextUtils.isEmpty(appId) ? null : appId;
    this.creationTime = creationTime;
    this.expiryTime = 0;
    if (!params.isEmpty()) {
      Bundle paramsCopy = new Bundle(params);
      // Entries are removed through the iterator so the loop can keep walking the copy's key set.
      for (Iterator<String> it = paramsCopy.keySet().iterator(); it.hasNext(); ) {
        String key = it.next();
        if (key == null) {
          String message = StringTable.get(1634);
          Logger2 log = services.logger;
          AppContext.checkInitialized(log);
          log.debugLog.log(message);
          it.remove();
          continue;
        }

        EventBundleHelper helper = services.eventBundleHelper;
        AppContext.checkNotNull(helper);
        // A null normalized value drops the key and logs it under its sanitized name; any other
        // value replaces the original under the same key.
        Object value = helper.normalizeParamValue(paramsCopy.get(key), key);
        if (value == null) {
          Logger2 log = services.logger;
          AppContext.checkInitialized(log);
          NameFormatter mapper = services.eventNameMapper;
          AppContext.checkNotNull(mapper);
          String name2 = mapper.sanitizeName(key);
          String message = StringTable.get(1635);
          log.errorLog.log(name2, message);
          it.remove();
        } else {
          EventBundleHelper helper2 = services.eventBundleHelper;
          AppContext.checkNotNull(helper2);
          helper2.putTypedValue(paramsCopy, key, value);
        }
      }
      this.params = new EventParams(paramsCopy);
    } else {
      this.params = new EventParams(new Bundle());
    }
  }

  public final EventRecord withExpiry(final AppContext services, long expiryTime) {
    // The new record shares this record's EventParams object and runs the expiry check again.
    return new EventRecord(services, appId, name, origin, creationTime, expiryTime, params);
  }

  @Override
  public final String toString() {
    String paramString = String.valueOf(params);
    // The capacity is the three lengths plus 33; for example, name "a", origin "app" and params
    // "{}" give 39. The builder grows if the labels need more.
    int length = paramString.length() + name.length() + origin.length() + 33;
    StringBuilder sb = new StringBuilder(length);
    sb.append(StringTable.get(1636));
    sb.append(name);
    sb.append(StringTable.get(1637));
    sb.append(origin);
    sb.append(StringTable.get(1638));
    sb.append(paramString);
    sb.append('}');
    return sb.toString();
  }
}
