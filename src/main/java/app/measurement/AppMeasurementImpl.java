/*
 * Validates analytics events, user properties and consent settings, then stores each accepted item
 * as a marshalled record in a local store and hands it to a service client for upload. Public
 * entry points such as logEvent, setUserPropertyChecked, setConditionalProperty and logAppEvent
 * copy or check their input and post a task to the task scheduler. logEventInternal and
 * setUserPropertyInternal do the stored work and begin with checkThread and checkInitialized.
 * Consent passes from setConsentFromBundle into setConsentInternal, which merges it under
 * consentLock, while applyConsentSettings persists a snapshot by priority and timestamp.
 * startAnalytics clears the shared appMeasurementEnabled flag, startUploadsOrReset takes its start
 * path only while that flag is set, and resetAnalyticsData sets it again when the context has not
 * started.
 */
package app.measurement;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import app.data.BundleTypeUtils;
import app.data.GoogleAppIdReader;
import app.data.LookupTables;
import app.data.MetricTask;
import app.data.TextTables;

import app.core.MultiHandler;
import app.proxy.StringTable;
import app.support.BindingHandler;
import binder.RemoteProxy;
import app.filter.DefaultFilter;
import app.storage.Clock;
import handlers.ExternalHandle;
import app.util.TextChecks;
import checks.Preconditions;

import com.google.android.gms.internal.measurement.b8;
import com.google.android.gms.internal.measurement.c8;
import com.google.android.gms.internal.measurement.g9;
import com.google.android.gms.internal.measurement.h8;
import com.google.android.gms.internal.measurement.i8;
import com.google.android.gms.internal.measurement.p8;
import com.google.android.gms.internal.measurement.r7;
import com.google.android.gms.internal.measurement.y6;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class AppMeasurementImpl extends GuardedComponent {
  public final MultiHandler eventTimer;
  /**
   * Handle passed to the event helper's report calls whenever an event name, user property name or
   * user property value fails validation.
   */
  public final ExternalHandle eventHandler = new ExternalHandle(19, this);
  /**
   * When non-null, internal events whose names lack the special prefix are sent over this proxy's
   * binder callback by logEventInternal instead of being stored. It also affects the public flag
   * in logInternalEvent and allowCrossOrigin in logEventWithChecks.
   */
  public DefaultFilter measurementProxy;
  /**
   * Set before the first reflective load attempt in logEventInternal, so the attempt runs at most
   * once per instance, even when the class is missing or its method throws.
   */
  public boolean inDynamiteLoad;
  /**
   * Supplies an id for each consent change that setConsentInternal accepts; getAndIncrement gives
   * the first accepted change id 0.
   */
  public final AtomicLong eventIdCounter = new AtomicLong(0L);
  /**
   * Used in setConsentInternal as the highest priority number accepted; a call with priority 101
   * or more leaves consentSettings unchanged.
   */
  public final int maxBundleSize = 100;
  /**
   * Cleared to null through setAppInstanceId when a consent change revokes a storage grant.
   */
  public final AtomicReference appInstanceId = new AtomicReference();
  /**
   * Listeners told about each event whose origin is not the crash origin. Copy-on-write, so the
   * for-each loop in logEventInternal does not throw ConcurrentModificationException if the set
   * changes during iteration.
   */
  public final CopyOnWriteArraySet eventListeners = new CopyOnWriteArraySet();
  /**
   * Guards the comparison and replacement of consentSettings in setConsentInternal.
   */
  public final Object consentLock = new Object();
  /**
   * Timestamp and priority of the last snapshot persisted by applyConsentSettings. The starting
   * value of -1 lets the first call through for any non-negative timestamp.
   */
  public long lastConsentTimestamp = -1L;
  public int lastConsentPriority = 100;
  /**
   * Merged consent pair, with both storage fields null at start. setConsentInternal replaces the
   * whole object under consentLock.
   */
  public ConfigReader consentSettings = new ConfigReader(null, null);
  /**
   * True until startAnalytics runs. resetAnalyticsData sets it to the negation of isStarted.
   */
  public boolean appMeasurementEnabled = true;
  /**
   * Removed from the Application in unregisterCallbacks.
   */
  public Application.ActivityLifecycleCallbacks activityCallbacks;

  public AppMeasurementImpl(AppContext appContext) {
    super(appContext);
    this.eventTimer = new MultiHandler(21, appContext);
  }

  /**
   * Persists a consent snapshot and notifies the service client, unless the snapshot is no newer
   * and no more urgent than the last one applied. Lower priority numbers win: after (timestamp
   * 500, priority 20), a call at 400 with priority 30 is ignored because 400 <= 500 and 20 <= 30,
   * while priority 10 proceeds. clearEvents empties the cached store before the batch task is
   * enqueued, and fromRemote adds a fetchReference call.
   */
  public static void applyConsentSettings(
      AppMeasurementImpl manager, ConfigReader settings, int priority, long timestamp, boolean clearEvents, boolean fromRemote) {
    // Logged together with the message; replaced by the priority when the preferences reject the
    // snapshot.
    Object logArg = settings;
    manager.checkThread();
    manager.checkInitialized();
    String message;
    ErrorLogger channel;
    // A call is skipped only when both conditions hold, so either a newer timestamp or a lower
    // priority number lets it through.
    if (timestamp <= manager.lastConsentTimestamp && manager.lastConsentPriority <= priority) {
      Logger2 logger = manager.getLogger();
      message = StringTable.lookup(19245);
      channel = logger.infoLog;
    } else {
      PreferenceStore preferenceStore = manager.getPreferenceStore();
      r7.b();
      FlagKey consentFlag = FeatureFlags.CONSENT_STATE;
      boolean stored = false;
      // With the consent flag off nothing is written, so stored stays false and the rejection is
      // logged.
      if (preferenceStore.getSettings().isFlagEnabled(null, consentFlag)) {
        preferenceStore.checkThread();
        SharedPreferences preferences = preferenceStore.getPreferences();
        String priorityKey = StringTable.lookup(19246);
        // The stored priority defaults to 100, so when nothing is stored yet any priority up to
        // 100 is accepted. An equal priority overwrites the earlier snapshot.
        if (priority <= preferences.getInt(priorityKey, 100)) {
          SharedPreferences.Editor editor = preferenceStore.getPreferences().edit();
          editor.putString(StringTable.lookup(19247), settings.serialize());
          editor.putInt(priorityKey, priority);
          // apply makes the new values visible to this SharedPreferences at once and writes them
          // to disk asynchronously.
          editor.apply();
          stored = true;
        }
      }
      // The in-memory markers change only after the snapshot is persisted, so a rejected call
      // leaves them in place for the next comparison.
      if (stored) {
        manager.lastConsentTimestamp = timestamp;
        manager.lastConsentPriority = priority;
        MeasurementServiceClient client = manager.getServiceClient();
        client.getClass();
        r7.b();
        if (client.getSettings().isFlagEnabled(null, consentFlag)) {
          client.checkThread();
          client.checkInitialized();
          // Clearing the cached table first drops records that were queued locally before the
          // batch task runs.
          if (clearEvents) {
            client.getCachedStore().clearTable();
          }
          // The batch task with argument 2 is enqueued only while the service is available;
          // otherwise only the table clear, if requested, takes effect.
          if (client.isServiceAvailable()) {
            AppMetadata recordInfo = client.buildRequestInfo(false);
            client.enqueueTask(new BatchTask(client, recordInfo, 2));
          }
        }
        if (fromRemote) {
          manager.getServiceClient().fetchReference(new AtomicReference<>());
        }
        return;
      }
      Logger2 logger = manager.getLogger();
      logArg = priority;
      channel = logger.infoLog;
      message = StringTable.lookup(19248);
    }
    // Single exit for both rejection paths: the skipped case logs the settings object and the
    // unstored case logs the priority.
    channel.log(logArg, message);
  }

  @Override
  public final boolean shouldSkip() {
    return false;
  }

  /**
   * Logs an event on the current thread with no trace id and with internal set. The public flag is
   * true when no proxy is installed or the name carries the special prefix.
   */
  public final void logInternalEvent(long timestamp, Bundle params, String origin, String name) {
    checkThread();
    logEventInternal(timestamp, params, origin, name, null, true, measurementProxy == null || EventBundleHelper.hasSpecialPrefix(name), false);
  }

  /**
   * Runs the full pipeline for one event: guards, allow list, one-time reflective load,
   * special-event handling, name checks, session stamping, proxy forwarding, parameter filtering,
   * user id and session-expiry handling, then local storage, upload and listener fan-out. Every
   * validation failure reports through eventHandler and returns before anything is stored. Several
   * steps modify params in place, so the caller must pass a bundle it owns.
   */
  public final void logEventInternal(
      long timestamp, Bundle params, String origin, String name, String traceId, boolean internal, boolean public_, boolean allowCrossOrigin) {
    // An empty origin or a null params bundle throws here, before any state changes.
    Preconditions.checkNotEmpty(origin);
    Preconditions.checkNotNull(params);
    checkThread();
    checkInitialized();
    AppContext context = appContext;
    // Events that arrive before the context has started are dropped with a warning, not queued for
    // later.
    if (!context.isStarted()) {
      getLogger().warnLog.log(StringTable.lookup(19249));
      return;
    }
    List eventRestrictions = getSettingsStore().excludedEvents;
    // A null list means no restriction. Otherwise only names contained in the list continue, and
    // any other name is logged with its origin and dropped.
    if (eventRestrictions != null && !eventRestrictions.contains(name)) {
      getLogger().warnLog.log(StringTable.lookup(19250), name, origin);
      return;
    }

    // One-time attempt to load and initialise an optional class by reflection.
    if (!inDynamiteLoad) {
      inDynamiteLoad = true;
      try {
        boolean testMode = context.testMode;
        String className = StringTable.lookup(19251);
        // Outside test mode, the class is loaded and initialised through the app context's class
        // loader. In test mode, Class.forName uses the loader of this class.
        Class clazz =
            !testMode
                ? Class.forName(className, true, getContext().getClassLoader())
                : Class.forName(className);
        try {
          // The static method receives the Context. Any exception it throws is logged, and the
          // event is still processed.
          clazz.getDeclaredMethod(StringTable.lookup(19252), Context.class).invoke(null, getContext());
        } catch (Exception e) {
          getLogger().internalErrorLog.log(e, StringTable.lookup(19253));
        }
      } catch (ClassNotFoundException e) {
        // A missing class is logged at info level only.
        getLogger().infoLog.log(StringTable.lookup(19254));
      }
    }

    // With the flag on, one event name also writes a value from its params as a user property,
    // stamped with the current wall-clock time, before the event itself is processed.
    if (getSettings().isFlagEnabled(null, FeatureFlags.EVENT_USER_PROPERTY) && StringTable.lookup(19255).equals(name)) {
      String propertyKey = StringTable.lookup(19256);
      if (params.containsKey(propertyKey)) {
        String propertyOrigin = StringTable.lookup(19257);
        String propertyName = StringTable.lookup(19258);
        String propertyValue = params.getString(propertyKey);
        getClock().getClass();
        setUserPropertyInternal(propertyOrigin, propertyName, propertyValue, System.currentTimeMillis());
      }
    }

    g9.b();
    // copyMissingParams fills params from the stored snapshot only for internal events, and never
    // for the first reserved name.
    if (getSettings().isFlagEnabled(null, FeatureFlags.DEFAULT_EVENT_PARAMS) && internal && !EventBundleHelper.reservedNames[0].equals(name)) {
      getEventHelper().copyMissingParams(params, getPreferenceStore().storedSnapshot.c());
    }

    ExternalHandle eventHandler = this.eventHandler;
    // These name checks run only when allowCrossOrigin is set, and one name is exempt. The name
    // must pass isValidEventName, then isAllowedParamName (which also consults the second table
    // when the extended flag is on), then be at most 40 characters. A failure in the first or
    // third check gives 2; a rejection by isAllowedParamName gives 13.
    if (allowCrossOrigin && !StringTable.lookup(19259).equals(name)) {
      EventBundleHelper nameChecker = context.eventHelper;
      AppContext.requireInitialized(nameChecker);
      y6.b();
      boolean extendedNames = getSettings().isFlagEnabled(null, FeatureFlags.EXTENDED_NAME_CHECK);
      String nameType = StringTable.lookup(19260);
      int result;
      if (nameChecker.isValidEventName(nameType, name)) {
        String[] reservedNames = TextTables.TABLE_FIRST;
        if (extendedNames
            ? !nameChecker.isAllowedParamName(nameType, name, reservedNames, TextTables.TABLE_SECOND)
            : !nameChecker.isAllowedParamName(nameType, name, reservedNames, null)) {
          result = 13;
        } else if (nameChecker.isValidValueLength(nameType, 40, name)) {
          result = 0;
        } else {
          result = 2;
        }
      } else {
        result = 2;
      }
      if (result != 0) {
        // The report carries the name after EventBundleHelper.truncate(40, name, true) together
        // with the full length, so a 55-character name reports length 55. A null name reports
        // length 0.
        getLogger().measureLog.log(getLogFormatter().describe(name), StringTable.lookup(19261));
        context.getEventHelper();
        String truncatedName = EventBundleHelper.truncate(40, name, true);
        int nameLength = name != null ? name.length() : 0;
        EventBundleHelper reporter = context.eventHelper;
        AppContext.requireInitialized(reporter);
        reporter.reportEvent(eventHandler, result, StringTable.lookup(19262), truncatedName, nameLength);
        return;
      }
    }

    Session currentSession = getSessionTracker().getCurrentSession(false);
    String sessionKey = StringTable.lookup(19263);
    // Marks the current session as new when params do not yet carry the session key.
    if (currentSession != null && !params.containsKey(sessionKey)) {
      currentSession.isNewSession = true;
    }

    // The third argument is true only when the event is both internal and allowed cross-origin.
    SessionTracker.applySession(currentSession, params, internal && allowCrossOrigin);
    // Events from this one origin skip proxy forwarding and listener notification, but they are
    // still stored and uploaded.
    boolean isCrash = StringTable.lookup(19264).equals(origin);
    boolean isInternal = EventBundleHelper.hasSpecialPrefix(name);
    // With a proxy installed, internal events whose names lack the special prefix go over binder
    // and are never stored locally. The parcel carries origin, name, params and timestamp in that
    // order and is sent with transaction code 1.
    if (internal && measurementProxy != null && !isInternal && !isCrash) {
      getLogger().warnLog.log(StringTable.lookup(19265), getLogFormatter().describe(name), getLogFormatter().describe(params));
      DefaultFilter proxy = measurementProxy;
      proxy.getClass();
      try {
        RemoteProxy callback =
            (com.google.android.gms.internal.measurement.MeasurementEventCallbackProxy) (com.google.android.gms.internal.measurement.MeasurementEventCallback) proxy.callback;
        Parcel proxyParcel = callback.obtainParcel();
        proxyParcel.writeString(origin);
        proxyParcel.writeString(name);
        com.google.android.gms.internal.measurement.Codecs.writeParcelable(proxyParcel, params);
        proxyParcel.writeLong(timestamp);
        callback.transact(proxyParcel, 1);
      } catch (RemoteException e) {
        Logger2 serviceLogger = ((AppMeasurementDynamiteService) proxy.dynamiteService).b.logger;
        AppContext.requireReady(serviceLogger);
        serviceLogger.internalErrorLog.log(e, StringTable.lookup(19266));
      }
      return;
    }

    // This check comes after the proxy branch, so proxied events still go out while the context is
    // inactive; non-proxied events are dropped.
    if (!context.isActive()) {
      return;
    }

    EventBundleHelper validator = getEventHelper();
    y6.b();
    // A second name check that applies whatever allowCrossOrigin is. A non-zero result is reported
    // with the trace id and the event is dropped.
    int result = validator.getParamNameError(name, getSettings().isFlagEnabled(null, FeatureFlags.EXTENDED_NAME_CHECK));
    if (result != 0) {
      getLogger().measureLog.log(getLogFormatter().describe(name), StringTable.lookup(19267));
      getEventHelper();
      String truncatedName = EventBundleHelper.truncate(40, name, true);
      int nameLength = name != null ? name.length() : 0;
      EventBundleHelper reporter = context.eventHelper;
      AppContext.requireInitialized(reporter);
      reporter.reportEventInternal(eventHandler, traceId, result, StringTable.lookup(19268), truncatedName, nameLength);
      return;
    }

    String originKey = StringTable.lookup(19269);
    String stringKey = StringTable.lookup(19270);
    String longKey = StringTable.lookup(19271);
    // The four keys passed to filterParams, in an unmodifiable list.
    List internalParams = Collections.unmodifiableList(Arrays.asList(originKey, stringKey, sessionKey, longKey));
    Bundle finalParams =
        getEventHelper().filterParams(traceId, name, params, internalParams, allowCrossOrigin);
    if (finalParams != null && finalParams.containsKey(sessionKey) && finalParams.containsKey(longKey)) {
      finalParams.getString(stringKey);
      finalParams.getString(sessionKey);
      Long.valueOf(finalParams.getLong(longKey)).longValue();
    }

    // For the engagement event inside a session, a positive time since the last tick is added to
    // the params; a zero or negative duration adds nothing.
    boolean engagementEnabled = getSettings().isFlagEnabled(null, FeatureFlags.ENGAGEMENT_TIME);
    String engagementEventName = StringTable.lookup(19272);
    if (engagementEnabled && getSessionTracker().getCurrentSession(false) != null && engagementEventName.equals(name)) {
      long duration = getMainHandlerComponent().listener.elapsedSinceLast();
      if (duration > 0L) {
        getEventHelper().incrementLongParam(finalParams, duration);
      }
    }

    ((b8) c8.b.a()).getClass();
    // With user-id tracking on, the user-id event stores a trimmed id (or null when blank) unless
    // it comes from the excluded origin. The engagement event instead receives the stored id when
    // one exists.
    if (getSettings().isFlagEnabled(null, FeatureFlags.USER_ID_TRACKING)) {
      boolean excludedOrigin = StringTable.lookup(19273).equals(origin);
      String userIdKey = StringTable.lookup(19274);
      if (!excludedOrigin && StringTable.lookup(19275).equals(name)) {
        EventBundleHelper userIdHelper = getEventHelper();
        String rawUserId = finalParams.getString(userIdKey);
        String userId;
        if (TextChecks.isBlank(rawUserId)) {
          userId = null;
        } else {
          userId = rawUserId.trim();
        }
        boolean changed;
        // An unchanged id returns from the whole method, so the repeated event is not logged. For
        // example, "  abc " trims to "abc" and matches a stored "abc".
        if (EventBundleHelper.stringsEqual(userId, userIdHelper.getPreferenceStore().storedString.getValue())) {
          userIdHelper.getLogger().warnLog.log(StringTable.lookup(19276));
          changed = false;
        } else {
          userIdHelper.getPreferenceStore().storedString.setValue(userId);
          changed = true;
        }
        if (!changed) {
          return;
        }
      } else if (engagementEventName.equals(name)) {
        String userId = getEventHelper().getPreferenceStore().storedString.getValue();
        if (!TextUtils.isEmpty(userId)) {
          finalParams.putString(userIdKey, userId);
        }
      }
    }

    List paramsList = new ArrayList();
    paramsList.add(finalParams);
    getEventHelper().getSecureRandom().nextLong();
    // When a fetch time is recorded, the session has expired at this timestamp and the
    // start-new-session flag is set, three user properties are written with null values before the
    // event is stored.
    if (getPreferenceStore().nextFetchTime.getValue() > 0L && getPreferenceStore().isSessionExpired(timestamp) && getPreferenceStore().startNewSession.getValue()) {
      getLogger().debugLog.log(StringTable.lookup(19277));
      String firstOrigin = StringTable.lookup(19278);
      String firstName = StringTable.lookup(19279);
      getClock().getClass();
      setUserPropertyInternal(firstOrigin, firstName, null, System.currentTimeMillis());
      String secondOrigin = StringTable.lookup(19280);
      String secondName = StringTable.lookup(19281);
      getClock().getClass();
      setUserPropertyInternal(secondOrigin, secondName, null, System.currentTimeMillis());
      String thirdOrigin = StringTable.lookup(19282);
      String thirdName = StringTable.lookup(19283);
      getClock().getClass();
      setUserPropertyInternal(thirdOrigin, thirdName, null, System.currentTimeMillis());
    }

    // A long param equal to exactly 1 triggers a foreground change at this timestamp; a missing
    // key reads as 0 and does nothing.
    if (finalParams.getLong(StringTable.lookup(19284), 0L) == 1L) {
      getLogger().debugLog.log(StringTable.lookup(19285));
      MainThreadHandlerComponent mainThreadComponent = context.mainThreadComponent;
      AppContext.requireLoaded(mainThreadComponent);
      mainThreadComponent.scheduledTask.handleForegroundChange(true, timestamp);
    }

    // Looping over a sorted array copy of the keys gives a fixed order and allows values to be
    // replaced inside the loop.
    String[] keys = finalParams.keySet().toArray(new String[finalParams.size()]);
    Arrays.sort(keys);

    // Normalise nested bundles, bundle arrays and bundle lists into bundle arrays.
    for (String key : keys) {
      getEventHelper();
      Object value = finalParams.get(key);
      Bundle[] bundles = null;
      if (value instanceof Bundle) {
        bundles = new Bundle[]{(Bundle) value};
      } else if (value instanceof Parcelable[]) {
        Parcelable[] parcelables = (Parcelable[]) value;
        // Arrays.copyOf into Bundle[] and ArrayList.toArray(Bundle[]) both throw
        // ArrayStoreException if any element is not a Bundle.
        bundles = Arrays.copyOf(parcelables, parcelables.length, Bundle[].class);
      } else if (value instanceof ArrayList) {
        ArrayList list = (ArrayList) value;
        bundles = (Bundle[]) list.toArray(new Bundle[list.size()]);
      }

      if (bundles != null) {
        finalParams.putParcelableArray(key, bundles);
      }
    }

    for (int i = 0; i < paramsList.size(); i++) {
      Bundle currentParams = (Bundle) paramsList.get(i);
      String currentName = (i != 0) ? StringTable.lookup(19286) : name;
      currentParams.putString(originKey, origin);
      // With the public flag set, the params pass through sanitizeBundle before being wrapped.
      if (public_) {
        currentParams = getEventHelper().sanitizeBundle(currentParams);
      }

      // The EventParcel is marshalled to bytes for the local store, so the size limit below
      // applies to the serialized form, not to the bundle.
      EventParcel eventParcel = new EventParcel(currentName, new EventParams(currentParams), origin, timestamp);
      MeasurementServiceClient client = getServiceClient();
      client.getClass();
      client.checkThread();
      client.checkInitialized();
      EventStore eventStore = client.getCachedStore();
      eventStore.getClass();
      Parcel parcel = Parcel.obtain();
      eventParcel.writeToParcel(parcel, 0);
      byte[] bytes = parcel.marshall();
      parcel.recycle();
      boolean recordInserted;
      // Oversized records are not stored locally.
      if (bytes.length > 131072) {
        // 131072 bytes is 128 KiB. An oversized event is still handed to the upload task, with
        // recordInserted false.
        eventStore.getLogger().severeLog.log(StringTable.lookup(19287));
        recordInserted = false;
      } else {
        // Record type 0 holds events; setUserPropertyInternal uses 1 and startAnalytics uses 3.
        recordInserted = eventStore.insertRecord(0, bytes);
      }

      AppMetadata recordInfo = client.buildRequestInfo(true);
      // The upload task is enqueued whether or not the insert succeeded, and it carries that
      // outcome.
      client.enqueueTask(new EventUploadTask(client, recordInserted, eventParcel, recordInfo, traceId));
      if (!isCrash) {
        // Each listener gets a new Bundle built from the current params. A RemoteException from
        // one listener is logged, and the loop moves on to the next listener.
        for (EventListener listener : (CopyOnWriteArraySet<EventListener>) eventListeners) {
          Bundle tempBundle = new Bundle(currentParams);
          listener.getClass();
          try {
            RemoteProxy service = (com.google.android.gms.internal.measurement.MeasurementEventCallbackProxy) listener.callback;
            Parcel eventParcel2 = service.obtainParcel();
            eventParcel2.writeString(origin);
            eventParcel2.writeString(name);
            com.google.android.gms.internal.measurement.Codecs.writeParcelable(eventParcel2, tempBundle);
            eventParcel2.writeLong(timestamp);
            service.transact(eventParcel2, 1);
          } catch (RemoteException e) {
            Logger2 serviceLogger = listener.dynamiteService.b.logger;
            AppContext.requireReady(serviceLogger);
            serviceLogger.internalErrorLog.log(e, StringTable.lookup(19288));
          }
        }
      }
    }

    // After an engagement event inside a session, the listener records the session at
    // SystemClock.elapsedRealtime, a monotonic clock that ignores wall-clock changes.
    if (getSessionTracker().getCurrentSession(false) != null && engagementEventName.equals(name)) {
      MainThreadHandlerComponent mainHandler = getMainHandlerComponent();
      getClock().getClass();
      long currentTime = SystemClock.elapsedRealtime();
      mainHandler.listener.recordSession(true, true, currentTime);
    }
  }

  /**
   * Applies consent read from a bundle, only when the consent flag is on. Two keys are read in
   * turn, and the first value for which parseStatus returns null is logged. The whole bundle still
   * goes through ConfigReader.fromBundle to setConsentInternal.
   */
  public final void setConsentFromBundle(Bundle bundle, int priority, long timestamp) {
    r7.b();
    String consentSource = null;
    if (getSettings().isFlagEnabled(null, FeatureFlags.CONSENT_STATE)) {
      checkInitialized();
      String storageValue = bundle.getString(StringTable.lookup(19289));
      if (storageValue == null || ConfigReader.parseStatus(storageValue) != null) {
        storageValue = bundle.getString(StringTable.lookup(19290));
        if (storageValue != null && ConfigReader.parseStatus(storageValue) == null) {
          consentSource = storageValue;
        }
      } else {
        consentSource = storageValue;
      }

      if (consentSource != null) {
        getLogger().verboseLog.log(consentSource, StringTable.lookup(19291));
        getLogger().verboseLog.log(StringTable.lookup(19292));
      }
      setConsentInternal(ConfigReader.fromBundle(bundle), priority, timestamp);
    }
  }

  /**
   * Validates a conditional user property described by a bundle and posts a ConditionalEventTask
   * with argument 1 when it passes. The input is copied first, so the removal, type fixes and
   * timestamp below do not touch the caller's top-level bundle.
   */
  public final void setConditionalProperty(Bundle bundle, long timestamp) {
    Preconditions.checkNotNull(bundle);
    Bundle properties = new Bundle(bundle);
    String removedKey = StringTable.lookup(19293);
    if (!TextUtils.isEmpty(properties.getString(removedKey))) {
      getLogger().internalErrorLog.log(StringTable.lookup(19294));
    }
    // The key is removed whatever its value was; a non-empty value is only logged.
    properties.remove(removedKey);
    BundleTypeUtils.ensureType(properties, removedKey, String.class, null);
    String originKey = StringTable.lookup(19295);
    BundleTypeUtils.ensureType(properties, originKey, String.class, null);
    String nameKey = StringTable.lookup(19296);
    BundleTypeUtils.ensureType(properties, nameKey, String.class, null);
    String valueKey = StringTable.lookup(19297);
    BundleTypeUtils.ensureType(properties, valueKey, Object.class, null);
    String conditionKey = StringTable.lookup(19298);
    BundleTypeUtils.ensureType(properties, conditionKey, String.class, null);
    // Both Long fields use zero as their ensureType default. A lifetime left at 0 then fails the 1
    // ms lower bound further down.
    Long zero = 0L;
    String conditionTimeoutKey = StringTable.lookup(19299);
    BundleTypeUtils.ensureType(properties, conditionTimeoutKey, Long.class, zero);
    BundleTypeUtils.ensureType(properties, StringTable.lookup(19300), String.class, null);
    BundleTypeUtils.ensureType(properties, StringTable.lookup(19301), Bundle.class, null);
    BundleTypeUtils.ensureType(properties, StringTable.lookup(19302), String.class, null);
    BundleTypeUtils.ensureType(properties, StringTable.lookup(19303), Bundle.class, null);
    String lifetimeKey = StringTable.lookup(19304);
    BundleTypeUtils.ensureType(properties, lifetimeKey, Long.class, zero);
    BundleTypeUtils.ensureType(properties, StringTable.lookup(19305), String.class, null);
    BundleTypeUtils.ensureType(properties, StringTable.lookup(19306), Bundle.class, null);
    // The name and origin must be non-empty and the value non-null, or these preconditions throw.
    Preconditions.checkNotEmpty(properties.getString(nameKey));
    Preconditions.checkNotEmpty(properties.getString(originKey));
    Preconditions.checkNotNull(properties.get(valueKey));
    properties.putLong(StringTable.lookup(19307), timestamp);
    String propertyName = properties.getString(nameKey);
    Object propertyValue = properties.get(valueKey);
    // A name error, a value error or a null normalized value each log and return without posting
    // anything.
    if (getEventHelper().getUserPropertyNameError(propertyName) != 0) {
      getLogger().errorLog.log(getLogFormatter().describeUserProperty(propertyName), StringTable.lookup(19308));
      return;
    }
    if (getEventHelper().getUserPropertyError(propertyValue, propertyName) != 0) {
      getLogger().errorLog.log(StringTable.lookup(19309), getLogFormatter().describeUserProperty(propertyName), propertyValue);
      return;
    }
    Object normalizedValue = getEventHelper().normalizeUserPropertyValue(propertyValue, propertyName);
    if (normalizedValue == null) {
      getLogger().errorLog.log(StringTable.lookup(19310), getLogFormatter().describeUserProperty(propertyName), propertyValue);
      return;
    }
    getEventHelper().putTypedValue(properties, valueKey, normalizedValue);
    // Both timeouts must lie between 1 ms and 180 days.
    long conditionTimeout = properties.getLong(conditionTimeoutKey);
    // The condition timeout is checked only when a condition string is set. For example, a timeout
    // of 0 passes with no condition and fails with one.
    if (!TextUtils.isEmpty(properties.getString(conditionKey)) && (conditionTimeout > 15552000000L || conditionTimeout < 1L)) {
      getLogger().errorLog.log(StringTable.lookup(19311), getLogFormatter().describeUserProperty(propertyName), conditionTimeout);
      return;
    }
    long lifetime = properties.getLong(lifetimeKey);
    // 15552000000 ms is 180 × 86,400,000 ms. The property is posted only when its lifetime lies in
    // that range.
    if (lifetime <= 15552000000L && lifetime >= 1L) {
      getTaskScheduler().post(new ConditionalEventTask(this, properties, 1));
      return;
    }
    getLogger().errorLog.log(StringTable.lookup(19312), getLogFormatter().describeUserProperty(propertyName), lifetime);
  }

  /**
   * Recomputes whether measurement may run: it may when both analytics and ad consent are granted,
   * or when the service is available. Only a change from context.consentReady has any effect.
   * Disabling always goes through, but enabling is skipped when the consent flag is on and the
   * stored preference is false.
   */
  public final void updateConsentState(ConfigReader settings) {
    checkThread();
    boolean granted;
    if (settings.isAnalyticsGranted() && settings.isAdGranted() || getServiceClient().isServiceAvailable()) {
      granted = true;
    } else {
      granted = false;
    }
    AppContext context = appContext;
    TaskScheduler scheduler = context.taskScheduler;
    AppContext.requireReady(scheduler);
    scheduler.checkThread();
    if (granted != context.consentReady) {
      AppContext currentContext = appContext;
      TaskScheduler currentScheduler = currentContext.taskScheduler;
      AppContext.requireReady(currentScheduler);
      currentScheduler.checkThread();
      currentContext.consentReady = granted;
      PreferenceStore preferenceStore = getPreferenceStore();
      r7.b();
      Boolean storedEnabled = null;
      if (preferenceStore.getSettings().isFlagEnabled(null, FeatureFlags.CONSENT_STATE)) {
        preferenceStore.checkThread();
        SharedPreferences prefs = preferenceStore.getPreferences();
        String key = StringTable.lookup(19313);
        if (prefs.contains(key)) {
          storedEnabled = preferenceStore.getPreferences().getBoolean(key, true);
        }
      }
      if (!granted || storedEnabled == null || storedEnabled) {
        setMeasurementEnabled(granted, false);
      }
    }
  }

  /**
   * Merges a new consent pair into consentSettings and schedules its effects. A pair with both
   * fields null is ignored, and a priority above maxBundleSize (100) is logged and rejected. A
   * null field keeps the old value: old (TRUE, TRUE) merged with new (FALSE, null) gives (FALSE,
   * TRUE). A revocation clears the app instance id and enqueues a TimedTask through a ResultTask;
   * any other accepted change posts a DelayedTask2.
   */
  public final void setConsentInternal(ConfigReader newSettings, int priority, long timestamp) {
    ConfigReader appliedSettings = newSettings;
    r7.b();
    if (getSettings().isFlagEnabled(null, FeatureFlags.CONSENT_STATE)) {
      checkInitialized();
      if (newSettings.adStorage == null && newSettings.analyticsStorage == null) {
        getLogger().verboseLog.log(StringTable.lookup(19314));
        return;
      }
      boolean storageRevoked;
      boolean analyticsGranted;
      boolean updateSettings = false;
      // Comparing against and replacing consentSettings under consentLock means two concurrent
      // calls cannot merge against the same old pair.
      synchronized (consentLock) {
        if (priority <= maxBundleSize) {
          ConfigReader oldSettings = consentSettings;
          Boolean denied = Boolean.FALSE;
          // Revoked when either field becomes FALSE while its old value was not FALSE.
          storageRevoked = (newSettings.adStorage == denied && oldSettings.adStorage != denied)
              || (newSettings.analyticsStorage == denied && oldSettings.analyticsStorage != denied);
          // True only when analytics goes from not granted to granted in this call.
          analyticsGranted = newSettings.isAnalyticsGranted() && !consentSettings.isAnalyticsGranted();
          ConfigReader currentSettings = consentSettings;
          consentSettings =
              new ConfigReader(
                  newSettings.adStorage != null ? newSettings.adStorage : currentSettings.adStorage,
                  newSettings.analyticsStorage != null ? newSettings.analyticsStorage : currentSettings.analyticsStorage);
          appliedSettings = consentSettings;
          updateSettings = true;
        } else {
          storageRevoked = false;
          analyticsGranted = false;
        }
      }
      if (!updateSettings) {
        getLogger().infoLog.log(appliedSettings, StringTable.lookup(19315));
        return;
      }
      // Every accepted change takes the next id, including revocations.
      long eventId = eventIdCounter.getAndIncrement();
      if (storageRevoked) {
        setAppInstanceId(null);
        TaskScheduler scheduler = getTaskScheduler();
        TimedTask prioritizedTask = new TimedTask(this, appliedSettings, timestamp, priority, eventId, analyticsGranted);
        scheduler.checkState();
        scheduler.enqueue(new ResultTask(scheduler, prioritizedTask, true, StringTable.lookup(19316)));
        return;
      }
      getTaskScheduler()
          .post(new DelayedTask2(this, appliedSettings, priority, eventId, analyticsGranted));
    }
  }

  /**
   * Persists the enabled value, then starts uploads or resets. The value is mirrored into
   * preferences only when the call comes from the API and the consent flag is on; null removes the
   * key. With the consent flag on, an enable request while consent is not ready is stored but not
   * acted on.
   */
  public final void setMeasurementEnabled(Boolean enabled, boolean fromApi) {
    checkThread();
    checkInitialized();
    getLogger().warnLog.log(enabled, StringTable.lookup(19317));
    getPreferenceStore().setStoredBoolean(enabled);
    r7.b();
    FlagKey consentFlag = FeatureFlags.CONSENT_STATE;
    if (getSettings().isFlagEnabled(null, consentFlag)
        && fromApi) {
      PreferenceStore preferenceStore = getPreferenceStore();
      r7.b();
      if (preferenceStore.getSettings().isFlagEnabled(null, consentFlag)) {
        preferenceStore.checkThread();
        SharedPreferences.Editor editor = preferenceStore.getPreferences().edit();
        String key = StringTable.lookup(19318);
        if (enabled != null) {
          editor.putBoolean(key, enabled);
        } else {
          editor.remove(key);
        }
        editor.apply();
      }
    }

    r7.b();
    if (getSettings().isFlagEnabled(null, consentFlag)) {
      AppContext context = appContext;
      TaskScheduler scheduler = context.taskScheduler;
      AppContext.requireReady(scheduler);
      scheduler.checkThread();
      if (!context.consentReady && Boolean.TRUE.equals(enabled)) {
        return;
      }
    }
    startUploadsOrReset();
  }

  public final void setAppInstanceId(String appInstanceId) {
    this.appInstanceId.set(appInstanceId);
  }

  /**
   * Sets a user property from a fixed origin at the current time; setUserPropertyChecked then
   * applies its internal name rules.
   */
  public final void setUserId(String name, String value) {
    String origin = StringTable.lookup(19319);
    getClock().getClass();
    setUserPropertyChecked(origin, name, value, true, System.currentTimeMillis());
  }

  /**
   * Shorthand for logEventWithChecks with cached and enabled both true and the current wall-clock
   * time.
   */
  public final void logEvent(String origin, String name, Bundle bundle) {
    getClock().getClass();
    logEventWithChecks(origin, name, bundle, true, true, System.currentTimeMillis());
  }

  /**
   * Copies the caller's data and posts an EventDispatchTask, except for the screen-view event,
   * which the session tracker handles right here. A null origin becomes a fixed default and a null
   * bundle becomes an empty one.
   */
  public final void logEventWithChecks(
      String origin, String name, Bundle bundle, boolean cached, boolean enabled, long timestamp) {
    Bundle params = bundle;
    String eventOrigin;
    if (origin == null) {
      eventOrigin = StringTable.lookup(19320);
    } else {
      eventOrigin = origin;
    }

    if (bundle == null) {
      params = new Bundle();
    }

    FlagKey screenFlag = FeatureFlags.SCREEN_VIEW_TRACKING;
    // The screen-view path needs the flag both here and on the tracker. Every return inside it
    // drops the event without posting a dispatch task.
    if (getSettings().isFlagEnabled(null, screenFlag)
        && EventBundleHelper.stringsEqual(name, StringTable.lookup(19321))) {
      SessionTracker tracker = getSessionTracker();
      if (!tracker.getSettings().isFlagEnabled(null, screenFlag)) {
        tracker.getLogger().verboseLog.log(StringTable.lookup(19322));
      } else {
        String screenName;
        String screenClass;
        // Validation and the repeat check run under screenLock; the new Session is installed after
        // the lock is released.
        synchronized (tracker.screenLock) {
          if (!tracker.screenTrackingEnabled) {
            tracker.getLogger().verboseLog.log(StringTable.lookup(19323));
            return;
          }
          screenName = params.getString(StringTable.lookup(19324));
          // A screen name or class, when present, must be 1 to 100 characters: an empty string or
          // 101 characters is rejected, while null is allowed.
          if (screenName != null && (screenName.length() <= 0 || screenName.length() > 100)) {
            tracker.getLogger().verboseLog.log(screenName.length(), StringTable.lookup(19325));
            return;
          }
          screenClass = params.getString(StringTable.lookup(19326));
          if (screenClass != null && (screenClass.length() <= 0 || screenClass.length() > 100)) {
            tracker.getLogger().verboseLog.log(screenClass.length(), StringTable.lookup(19327));
            return;
          }
          // Without a class, the shortened canonical class name of the current activity is used,
          // or a fixed fallback when no activity is tracked.
          if (screenClass == null) {
            Activity activity = tracker.currentActivity;
            screenClass = activity != null
                ? SessionTracker.shortenClassName(activity.getClass().getCanonicalName())
                : StringTable.lookup(19328);
          }
          // pendingCheck is cleared on first use, so only the first screen view after it is set
          // can be dropped as a repeat of the current screen.
          if (tracker.pendingCheck && tracker.currentScreen != null) {
            tracker.pendingCheck = false;
            boolean sameClass = EventBundleHelper.stringsEqual(tracker.currentScreen.screenClass, screenClass);
            boolean sameName = EventBundleHelper.stringsEqual(tracker.currentScreen.screenName, screenName);
            if (sameClass && sameName) {
              tracker.getLogger().verboseLog.log(StringTable.lookup(19329));
              return;
            }
          }
        }
        tracker.getLogger().debugLog.log(
            StringTable.lookup(19330),
            screenName == null ? StringTable.lookup(19331) : screenName,
            screenClass == null ? StringTable.lookup(19332) : screenClass);
        Session previousScreen;
        // The new previous screen is the current one if there is one, otherwise whatever was
        // already stored as previous.
        if (tracker.currentScreen == null) {
          previousScreen = tracker.previousScreen;
        } else {
          previousScreen = tracker.currentScreen;
        }
        Session screen = new Session(screenName, screenClass, tracker.getEventHelper().generateUniqueId(), true, timestamp);
        tracker.currentScreen = screen;
        tracker.previousScreen = previousScreen;
        tracker.lastScreen = screen;
        tracker.getClock().getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The task receives the elapsedRealtime tick, while the Session keeps the caller's
        // wall-clock timestamp.
        tracker.getTaskScheduler().post(new MetricTask(tracker, params, screen, previousScreen, elapsedRealtime, 3));
      }
      return;
    }

    // True when enabled is false, when no proxy is installed, or when the name has the special
    // prefix.
    boolean allowCrossOrigin = !enabled || measurementProxy == null || EventBundleHelper.hasSpecialPrefix(name);
    boolean notCached = !cached;
    Bundle sanitizedParams = new Bundle(params);

    // Copy nested bundles so later changes to the caller's bundle do not leak in.
    for (String key : sanitizedParams.keySet()) {
      Object item = sanitizedParams.get(key);
      if (item instanceof Bundle) {
        sanitizedParams.putBundle(key, new Bundle((Bundle) item));
      } else if (item instanceof Parcelable[]) {
        Parcelable[] array = (Parcelable[]) item;

        // Array and list elements are replaced in place, inside the same array or list object held
        // by the copied bundle.
        for (int i = 0; i < array.length; i++) {
          if (array[i] instanceof Bundle) {
            array[i] = new Bundle((Bundle) array[i]);
          }
        }
      } else if (item instanceof List) {
        List list = (List) item;

        for (int i = 0; i < list.size(); i++) {
          Object listItem = list.get(i);
          if (listItem instanceof Bundle) {
            list.set(i, new Bundle((Bundle) listItem));
          }
        }
      }
    }

    EventDispatchTask dispatchTask =
        new EventDispatchTask(this, eventOrigin, name, timestamp, sanitizedParams, enabled, allowCrossOrigin, notCached);
    getTaskScheduler().post(dispatchTask);
  }

  /**
   * Stores a user property record and enqueues its upload; origin and name must be non-empty. One
   * property name is rewritten: a non-empty string is lowercased and compared with a fixed value,
   * giving 1 on a match and 0 otherwise, and the label store is updated; a null value resets the
   * label. Before the context starts, the property is only logged, and once started but inactive,
   * nothing happens.
   */
  public final void setUserPropertyInternal(String origin, String name, Object value, long timestamp) {
    Preconditions.checkNotEmpty(origin);
    Preconditions.checkNotEmpty(name);
    checkThread();
    checkInitialized();
    if (StringTable.lookup(19333).equals(name)) {
      String text;
      if (value instanceof String && !TextUtils.isEmpty(text = (String) value)) {
        // Locale.ENGLISH keeps the lowercasing independent of the device locale.
        String lowerText = text.toLowerCase(Locale.ENGLISH);
        String matchValue = StringTable.lookup(19334);
        Long spamValue = matchValue.equals(lowerText) ? 1L : 0L;
        PreferenceStore store = getPreferenceStore();
        String spamString = spamValue.longValue() == 1L ? StringTable.lookup(19335) : matchValue;
        store.storedLabel.setValue(spamString);
        value = spamValue;
        name = StringTable.lookup(19337);
      } else if (value == null) {
        getPreferenceStore().storedLabel.setValue(StringTable.lookup(19336));
        name = StringTable.lookup(19337);
      }
    }

    AppContext context = appContext;
    if (!context.isStarted()) {
      getLogger().debugLog.log(StringTable.lookup(19338));
    } else if (context.isActive()) {
      UserAttribute attribute = new UserAttribute(name, origin, timestamp, value);
      MeasurementServiceClient serviceClient = getServiceClient();
      serviceClient.checkThread();
      serviceClient.checkInitialized();
      EventStore eventStore = serviceClient.getCachedStore();
      eventStore.getClass();
      Parcel parcel = Parcel.obtain();
      boolean recordInserted = false;
      attribute.writeToParcel(parcel, 0);
      byte[] records = parcel.marshall();
      parcel.recycle();
      // Same 131072-byte limit as events; user properties are stored as record type 1, and an
      // oversized one is still uploaded with recordInserted false.
      if (records.length > 131072) {
        eventStore.getLogger().severeLog.log(StringTable.lookup(19339));
      } else {
        recordInserted = eventStore.insertRecord(1, records);
      }

      AppMetadata recordInfo = serviceClient.buildRequestInfo(true);
      EventUploadTask userAttributeTask =
          new EventUploadTask(serviceClient, recordInserted, attribute, recordInfo, null);
      serviceClient.enqueueTask(userAttributeTask);
    }
  }

  /**
   * Validates a user property name and then its value, and posts a MetricTask with argument 2.
   * Internal calls use getUserPropertyNameError. Other calls check, in order, a well-formed name,
   * the first lookup table and a length of at most 24 characters; starting from 6, a malformed or
   * over-long name reports 6 and a table rejection reports 15. A null value skips the value checks
   * and posts the task with null.
   */
  public final void setUserPropertyChecked(
      String origin, String name, Object value, boolean internal, long timestamp) {
    String correctOrigin;
    if (origin == null) {
      correctOrigin = StringTable.lookup(19340);
    } else {
      correctOrigin = origin;
    }

    EventBundleHelper helper = getEventHelper();
    int result = 6;
    if (internal) {
      result = helper.getUserPropertyNameError(name);
    } else {
      String type = StringTable.lookup(19341);
      if (helper.isValidEventName(type, name)) {
        if (helper.isAllowedParamName(type, name, LookupTables.FIRST_TABLE, null)) {
          if (helper.isValidValueLength(type, 24, name)) {
            result = 0;
          }
        } else {
          result = 15;
        }
      }
    }

    ExternalHandle eventHandler = this.eventHandler;
    AppContext context = appContext;
    if (result != 0) {
      getEventHelper();
      String truncatedName = EventBundleHelper.truncate(24, name, true);
      int nameLength = name != null ? name.length() : 0;
      EventBundleHelper reporter = context.eventHelper;
      AppContext.requireInitialized(reporter);
      reporter.reportEvent(eventHandler, result, StringTable.lookup(19342), truncatedName, nameLength);
    } else if (value != null) {
      result = getEventHelper().getUserPropertyError(value, name);
      if (result != 0) {
        getEventHelper();
        String truncatedName = EventBundleHelper.truncate(24, name, true);
        // Only character values report their length; values of any other type report 0.
        int valueLength = (value instanceof String) || (value instanceof CharSequence)
            ? String.valueOf(value).length() : 0;
        EventBundleHelper reporter = context.eventHelper;
        AppContext.requireInitialized(reporter);
        reporter.reportEvent(eventHandler, result, StringTable.lookup(19343), truncatedName, valueLength);
      } else {
        Object normalizedValue = getEventHelper().normalizeUserPropertyValue(value, name);
        // A value that normalizes to null is dropped without a report.
        if (normalizedValue != null) {
          MetricTask task = new MetricTask(this, correctOrigin, name, normalizedValue, timestamp, 2);
          getTaskScheduler().post(task);
        }
      }
    } else {
      MetricTask task = new MetricTask(this, correctOrigin, name, null, timestamp, 2);
      getTaskScheduler().post(task);
    }
  }

  /**
   * Clears local measurement state: it cancels the session timer and zeroes its ticks, stores the
   * timestamp in retryCount, and clears the stored user id, deep link and snapshot. With the reset
   * flag on, it also zeroes the next fetch time. With kickoffUpload, it clears the cached table
   * and enqueues a batch task with argument 0. Finally, appMeasurementEnabled becomes true only
   * when the context has not started.
   */
  public final void resetAnalyticsData(boolean kickoffUpload, long timestamp) {
    checkThread();
    checkInitialized();
    getLogger().warnLog.log(StringTable.lookup(19344));
    MainThreadHandlerComponent mainHandler = getMainHandlerComponent();
    mainHandler.checkThread();
    SessionTimer timer = mainHandler.listener;
    timer.timeoutTask.cancel();
    timer.lastRecordTime = 0L;
    timer.lastTick = 0L;
    // Read once, so the stored enabled value and the flag set at the end agree.
    boolean fromRemote = appContext.isStarted();
    PreferenceStore preferenceStore = getPreferenceStore();
    preferenceStore.retryCount.setValue(timestamp);
    if (!TextUtils.isEmpty(preferenceStore.getPreferenceStore().storedString.getValue())) {
      preferenceStore.storedString.setValue(null);
    }

    p8.b();
    FlagKey resetFlag = FeatureFlags.SESSION_RESET;
    if (preferenceStore.getSettings().isFlagEnabled(null, resetFlag)) {
      preferenceStore.nextFetchTime.setValue(0L);
    }

    // The stored enabled value changes only when the settings are not using their default.
    if (!preferenceStore.getSettings().isDefaultEnabled()) {
      preferenceStore.setMeasurementEnabled(!fromRemote);
    }

    preferenceStore.deepLink.setValue(null);
    preferenceStore.deepLinkTime.setValue(0L);
    preferenceStore.storedSnapshot.h(null);
    if (kickoffUpload) {
      MeasurementServiceClient serviceClient = getServiceClient();
      serviceClient.checkThread();
      serviceClient.checkInitialized();
      // Request info is built before the table is cleared and is then passed to the batch task.
      AppMetadata recordInfo = serviceClient.buildRequestInfo(false);
      serviceClient.getCachedStore().clearTable();
      BatchTask batchTask = new BatchTask(serviceClient, recordInfo, 0);
      serviceClient.enqueueTask(batchTask);
    }

    p8.b();
    if (getSettings().isFlagEnabled(null, resetFlag)) {
      getMainHandlerComponent().scheduledTask.onStart2();
    }

    appMeasurementEnabled = !fromRemote;
  }

  /**
   * Only an Application context can hold lifecycle callbacks; any other context type is left
   * alone.
   */
  public final void unregisterCallbacks() {
    if (getContext().getApplicationContext() instanceof Application) {
      ((Application) getContext().getApplicationContext())
          .unregisterActivityLifecycleCallbacks(activityCallbacks);
    }
  }

  /**
   * Runs the start sequence while the context is active: an optional UploadRunnable, an empty
   * type-3 record with a batch task (argument 1), and clearing appMeasurementEnabled so
   * startUploadsOrReset does not repeat the sequence. It then compares the stored OS release with
   * Build.VERSION.RELEASE, saves the current one, and logs an event carrying the old release when
   * the two differ. On the first run nothing is stored yet, so no event is logged.
   */
  public final void startAnalytics() {
    checkThread();
    checkInitialized();
    AppContext context = appContext;
    if (!context.isActive()) {
      return;
    }
    if (getSettings().isFlagEnabled(null, FeatureFlags.STARTUP_CHECK)) {
      Boolean enabled = getSettings().getBooleanValue(StringTable.lookup(19345));
      // getBooleanValue may return null; only an explicit true posts the runnable.
      if (enabled != null && enabled.booleanValue()) {
        getLogger().warnLog.log(StringTable.lookup(19346));
        getTaskScheduler().post(new UploadRunnable(this, 0));
      }
    }

    MeasurementServiceClient serviceClient = getServiceClient();
    serviceClient.checkThread();
    serviceClient.checkInitialized();
    AppMetadata recordInfo = serviceClient.buildRequestInfo(true);
    serviceClient.getCachedStore().insertRecord(3, new byte[0]);
    BatchTask task = new BatchTask(serviceClient, recordInfo, 1);
    serviceClient.enqueueTask(task);
    appMeasurementEnabled = false;
    PreferenceStore preferenceStore = getPreferenceStore();
    preferenceStore.checkThread();
    SharedPreferences prefs = preferenceStore.getPreferences();
    String key = StringTable.lookup(19347);
    String savedVersion = prefs.getString(key, null);
    preferenceStore.appContext.getDeviceInfo().ensureReady();
    String currentVersion = Build.VERSION.RELEASE;
    // An empty current release is never saved, so the stored value keeps the last non-empty
    // release.
    if (!TextUtils.isEmpty(currentVersion) && !currentVersion.equals(savedVersion)) {
      SharedPreferences.Editor editor = preferenceStore.getPreferences().edit();
      editor.putString(key, currentVersion);
      editor.apply();
    }

    if (!TextUtils.isEmpty(savedVersion)) {
      context.getDeviceInfo().ensureReady();
      if (!savedVersion.equals(currentVersion)) {
        Bundle dataBundle = new Bundle();
        dataBundle.putString(StringTable.lookup(19348), savedVersion);
        logEvent(StringTable.lookup(19349), StringTable.lookup(19350), dataBundle);
      }
    }
  }

  /**
   * Returns the value already held by the context when set. Otherwise it falls back to the reader,
   * and an IllegalStateException from the reader is logged and returns null.
   */
  public final String getGmpAppId() {
    AppContext context = appContext;
    String packageName = context.packageName;
    if (packageName != null) {
      return packageName;
    }

    try {
      return GoogleAppIdReader.read(getContext());
    } catch (IllegalStateException e) {
      Logger2 logger = context.logger;
      AppContext.requireReady(logger);
      logger.errorLog.log(e, StringTable.lookup(19351));
      return null;
    }
  }

  /**
   * First replays the stored label as a user property: one label maps to null, another to 1 and
   * any other to 0. Then, if the context has started and appMeasurementEnabled is true, it runs
   * startAnalytics and the flagged follow-ups. Otherwise it only enqueues a batch task with
   * argument 3.
   */
  public final void startUploadsOrReset() {
    String currency = StringTable.lookup(19352);
    String event = StringTable.lookup(19353);
    checkThread();
    String storedTag = getPreferenceStore().storedLabel.getValue();
    if (storedTag != null) {
      Long enabled;
      if (StringTable.lookup(19354).equals(storedTag)) {
        getClock().getClass();
        enabled = null;
      } else {
        enabled = StringTable.lookup(19355).equals(storedTag) ? 1L : 0L;
        getClock().getClass();
      }
      setUserPropertyInternal(event, currency, enabled, System.currentTimeMillis());
    }

    AppContext context = appContext;
    if (context.isStarted() && appMeasurementEnabled) {
      getLogger().warnLog.log(StringTable.lookup(19356));
      startAnalytics();
      p8.b();
      if (getSettings().isFlagEnabled(null, FeatureFlags.SESSION_RESET)) {
        getMainHandlerComponent().scheduledTask.onStart2();
      }

      ((h8) i8.b.a()).getClass();
      if (getSettings().isFlagEnabled(null, FeatureFlags.INSTALL_REFERRER)) {
        // The install referrer service is contacted only while no referrer timestamp has been
        // stored.
        PreferenceStore store = ((AppContext) context.bindingHandler.owner).preferenceStore;
        AppContext.requireInitialized(store);
        if (!(store.installReferrerTimestamp.getValue() > 0L)) {
          BindingHandler handler = context.bindingHandler;
          handler.connectService(((AppContext) handler.owner).applicationContext.getPackageName());
        }
      }

      if (getSettings().isFlagEnabled(null, FeatureFlags.STARTUP_TASK)) {
        getTaskScheduler().post(new UploadRunnable(this, 1));
      }
      return;
    }

    getLogger().warnLog.log(StringTable.lookup(19357));
    MeasurementServiceClient serviceClient = getServiceClient();
    serviceClient.checkThread();
    serviceClient.checkInitialized();
    AppMetadata recordInfo = serviceClient.buildRequestInfo(true);
    BatchTask task = new BatchTask(serviceClient, recordInfo, 3);
    serviceClient.enqueueTask(task);
  }

  /**
   * Builds a bundle holding the id and the current time, and posts a ConditionalEventTask with
   * argument 2. The caller's bundle and sourceUri are added only when sourceUri is non-null, so a
   * bundle passed with a null sourceUri is ignored.
   */
  public final void logAppEvent(String contactId, Bundle bundle, String sourceUri) {
    getClock().getClass();
    long timestamp = System.currentTimeMillis();
    Preconditions.checkNotEmpty(contactId);

    Bundle params = new Bundle();
    params.putString(StringTable.lookup(19358), contactId);
    params.putLong(StringTable.lookup(19359), timestamp);
    if (sourceUri != null) {
      params.putString(StringTable.lookup(19360), sourceUri);
      params.putBundle(StringTable.lookup(19361), bundle);
    }

    getTaskScheduler().post(new ConditionalEventTask(this, params, 2));
  }
}
