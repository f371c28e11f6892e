/*
 * Receives binder transactions and turns each one into a call on the measurement engine held in
 * appMeasurement. The transaction switch unpacks parcel arguments and calls the matching public
 * method. Each method first passes the package named in the request through checkPackageAccess,
 * directly or through validateAndStoreAppInfo. Write-style requests are handed to the scheduler's
 * worker thread through execute and return at once. Query-style requests submit a task and block
 * on its result. The outcome of the first package check is cached in isTrusted and callingPackage
 * and reused by every later call on the same instance.
 */
package app.measurement;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import app.data.MetricTask;
import app.proxy.StringTable;
import app.security.CallerChecker;
import app.security.PackageState;
import checks.Preconditions;
import app.tasks.DispatchTask;
import app.util.Validator;
import io.QueryTask;

import com.google.android.gms.internal.measurement.g9;
import com.google.android.gms.internal.measurement.BaseStub;
import com.google.android.gms.internal.measurement.Codecs;
import com.google.android.gms.internal.measurement.r7;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Binder service that checks the calling package and runs measurement requests on the
 * scheduler's worker thread.
 */
public final class AppMeasurementService extends BaseStub implements UploadService {


  /**
   * Engine that supplies the scheduler, logger and app context for every request; set once in the
   * constructor and never replaced.
   */
  public final AppEventHandler appMeasurement;
  /**
   * Stays null until the first check that allows the isTrusted shortcut, then holds that result
   * for the rest of this instance's life.
   */
  public Boolean isTrusted;
  /**
   * Starts null and is set to the first package name that the calling UID is found to own; later
   * checks only compare names against it.
   */
  public String callingPackage;

  public AppMeasurementService(AppEventHandler appMeasurement) {
    super(StringTable.get(95));
    Preconditions.checkNotNull(appMeasurement);
    this.appMeasurement = appMeasurement;
    callingPackage = null;
  }

  @Override
  public final boolean a(int code, Parcel data, Parcel reply) {
    switch (code) {
      case 1:
        EventParcel eventParcel = (EventParcel) Codecs.createParcelable(data, EventParcel.CREATOR);
        AppMetadata eventRecord = (AppMetadata) Codecs.createParcelable(data, AppMetadata.CREATOR);
        handleEvent(eventParcel, eventRecord);
        reply.writeNoException();

        return true;

      case 2:
        UserAttribute attr = (UserAttribute) Codecs.createParcelable(data, UserAttribute.CREATOR);
        AppMetadata attributeRecord = (AppMetadata) Codecs.createParcelable(data, AppMetadata.CREATOR);
        storeEvent(attr, attributeRecord);
        reply.writeNoException();
        return true;
      case 4:
        AppMetadata deleteRecord = (AppMetadata) Codecs.createParcelable(data, AppMetadata.CREATOR);
        deleteAppData(deleteRecord);
        reply.writeNoException();
        return true;

      case 5:
        EventParcel loggedEvent = (EventParcel) Codecs.createParcelable(data, EventParcel.CREATOR);
        String packageName = data.readString();
        String apiKey = data.readString();
        logEvent(loggedEvent, packageName, apiKey);
        reply.writeNoException();

        return true;
      case 6:
        AppMetadata registerRecord = (AppMetadata) Codecs.createParcelable(data, AppMetadata.CREATOR);
        registerApp(registerRecord);
        reply.writeNoException();
        return true;

      case 7: {
        AppMetadata queryRecord = (AppMetadata) Codecs.createParcelable(data, AppMetadata.CREATOR);
        // This case does the same work as getUserProperties inline, but reads the flag after the
        // record. On failure it writes a null list rather than an empty one.
        boolean includeInternal = data.readInt() != 0;
        validateAndStoreAppInfo(queryRecord);
        AppEventHandler eventHandler = appMeasurement;
        FutureTask task = eventHandler.getScheduler().submit(new QueryTask(1, this, queryRecord));
        ArrayList<UserAttribute> attributes;
        try {
          List stored = (List) task.get();
          attributes = new ArrayList<>(stored.size());
          for (UserProperty attribute : (List<UserProperty>) stored) {
            // Names with the special prefix are dropped unless the caller asked for internal
            // entries. For example, with includeInternal false, a stored list holding one prefixed
            // and one plain property replies with only the plain one.
            if (includeInternal || !EventBundleHelper.hasSpecialPrefix(attribute.name)) {
              attributes.add(new UserAttribute(attribute));
            }
          }
        } catch (InterruptedException | ExecutionException e) {
          Logger2 logger = eventHandler.getLogger();
          Object place = Logger2.forLogging(queryRecord.packageName);
          logger.error.logWithTwoValues(StringTable.get(96), place, e);
          attributes = null;
        }
        reply.writeNoException();
        reply.writeTypedList(attributes);
        return true;
      }

      case 9:
        EventParcel bytesEvent = (EventParcel) Codecs.createParcelable(data, EventParcel.CREATOR);
        // The package string is read after the event, matching the order the parameters are
        // written.
        byte[] eventBytes = getEventBytes(bytesEvent, data.readString());
        reply.writeNoException();
        reply.writeByteArray(eventBytes);

        return true;

      case 10:
        // Java evaluates arguments left to right, so the long and the three strings come off the
        // parcel in the parameter order timestamp, eventName, origin, packageName.
        recordTriggerEvent(data.readLong(), data.readString(), data.readString(), data.readString());
        reply.writeNoException();

        return true;
      case 11:
        String appInstanceId = getAppInstanceId((AppMetadata) Codecs.createParcelable(data, AppMetadata.CREATOR));
        reply.writeNoException();
        reply.writeString(appInstanceId);
        return true;

      case 12:
        ConditionalEvent updatedEvent = (ConditionalEvent) Codecs.createParcelable(data, ConditionalEvent.CREATOR);
        AppMetadata conditionalRecord = (AppMetadata) Codecs.createParcelable(data, AppMetadata.CREATOR);
        updateConditionalProperty(updatedEvent, conditionalRecord);
        reply.writeNoException();
        return true;

      case 13:
        ConditionalEvent addedEvent = (ConditionalEvent) Codecs.createParcelable(data, ConditionalEvent.CREATOR);
        addConditionalProperty(addedEvent);
        reply.writeNoException();

        return true;

      case 14:
        String propertyPackage = data.readString();
        String propertyPrefix = data.readString();
        ClassLoader classLoader = Codecs.CLASS_LOADER;
        boolean includeAll = data.readInt() != 0;
        AppMetadata propertyRecord = (AppMetadata) Codecs.createParcelable(data, AppMetadata.CREATOR);
        List userProperties = getUserProperties(propertyPackage, propertyPrefix, includeAll, propertyRecord);
        reply.writeNoException();
        reply.writeTypedList(userProperties);

        return true;

      case 15:
        String originPackage = data.readString();
        String origin = data.readString();
        String originPrefix = data.readString();
        ClassLoader originClassLoader = Codecs.CLASS_LOADER;
        boolean includeAllByOrigin = data.readInt() != 0;
        List userPropertiesByOrigin = getUserPropertiesByOrigin(
            originPackage, origin, originPrefix, includeAllByOrigin
        );
        reply.writeNoException();
        reply.writeTypedList(userPropertiesByOrigin);

        return true;

      case 16:
        // The arguments are evaluated left to right: package, then prefix, then the record. That
        // is the order they must appear in the parcel.
        List conditionalProperties = getConditionalProperties(
            data.readString(),
            data.readString(),
            (AppMetadata) Codecs.createParcelable(data, AppMetadata.CREATOR)
        );
        reply.writeNoException();
        reply.writeTypedList(conditionalProperties);

        return true;

      case 17:
        List conditionalPropertiesByOrigin = getConditionalPropertiesByOrigin(
            data.readString(),
            data.readString(),
            data.readString()
        );
        reply.writeNoException();
        reply.writeTypedList(conditionalPropertiesByOrigin);

        return true;

      case 18:
        AppMetadata resetRecord = (AppMetadata) Codecs.createParcelable(data, AppMetadata.CREATOR);
        resetAppData(resetRecord);
        reply.writeNoException();
        return true;
      case 19:
        Bundle bundle = (Bundle) Codecs.createParcelable(data, Bundle.CREATOR);
        AppMetadata parameterRecord = (AppMetadata) Codecs.createParcelable(data, AppMetadata.CREATOR);
        setDefaultEventParameters(bundle, parameterRecord);
        reply.writeNoException();
        return true;
      case 20:
        AppMetadata startRecord = (AppMetadata) Codecs.createParcelable(data, AppMetadata.CREATOR);
        onAppStart(startRecord);
        reply.writeNoException();
        return true;

      default:
        return false;
    }
  }

  /**
   * Requires a non-empty package and passes true, so a caller already marked in isTrusted skips
   * the ownership check. The dispatch task is tagged 8 and runs on the worker thread.
   */
  public final void logEvent(EventParcel event, String appName, String apiKey) {
    Preconditions.checkNotNull(event);
    Preconditions.checkNotEmpty(appName);
    checkPackageAccess(appName, true);
    execute(
        new DispatchTask(
            this, event, appName, 8));
  }

  public final void addConditionalProperty(ConditionalEvent event) {
    Preconditions.checkNotNull(event);
    Preconditions.checkNotNull(event.property);
    checkPackageAccess(event.appId, true);
    // The event is copied before queuing, and only the copy is used by the queued task. The
    // package check uses the event's own appId, not a separate record.
    ConditionalEvent copy = new ConditionalEvent(event);
    execute(
        new androidx.appcompat.widget.j_2(15, this, copy));
  }

  @Override
  public final void storeEvent(UserAttribute value, AppMetadata appRecord) {
    Preconditions.checkNotNull(value);
    // Throws SecurityException before anything is queued if the record's package is not owned by
    // the caller.
    validateAndStoreAppInfo(appRecord);
    execute(
        new DispatchTask(this, value, appRecord, 10)
    );
  }

  @Override
  public final List getConditionalProperties(String appName, String eventPrefix, AppMetadata appRecord) {
    validateAndStoreAppInfo(appRecord);
    // Blocks the binder thread until the worker finishes the query tagged 1, with no timeout.
    FutureTask<List> future =
        appMeasurement
            .getScheduler()
            .submit(
                new OriginQueryTask(
                    this, appRecord, appName, eventPrefix, 1));
    try {
      return future.get();
    } catch (InterruptedException | ExecutionException e) {
      ErrorLogger errorLogger = appMeasurement.getLogger().error;
      String str = StringTable.get(97);
      errorLogger.log(e, str);
      // Failure yields an empty list, not null, so the transaction reply always writes a list.
      return Collections.emptyList();
    }
  }

  @Override
  public final void updateConditionalProperty(ConditionalEvent event, AppMetadata appRecord) {
    Preconditions.checkNotNull(event);
    Preconditions.checkNotNull(event.property);
    validateAndStoreAppInfo(appRecord);
    ConditionalEvent copy = new ConditionalEvent(event);
    // The copy's appId is replaced by the package that just passed the access check, so the queued
    // entry is tied to that package whatever the caller put in the event.
    copy.appId = appRecord.packageName;
    execute(
        new DispatchTask(
            this, copy, appRecord, 7));
  }

  @Override
  public final void resetAppData(AppMetadata app) {
    // Passes false, so the isTrusted shortcut never applies here; only a caller owning the package
    // gets through.
    checkPackageAccess(app.packageName, false);
    execute(
        new AppRecordTask(
            this, app, 2));
  }

  /**
   * Serializes the event on the worker thread and waits for the result.
   *
   * @param event The event to serialize
   * @param packageName The package the event belongs to
   */
  @Override
  public final byte[] getEventBytes(EventParcel event, String packageName) {
    Preconditions.checkNotEmpty(packageName);
    Preconditions.checkNotNull(event);
    // Access is checked only after both preconditions, so a bad argument fails with the
    // precondition's exception rather than a SecurityException.
    checkPackageAccess(packageName, true);

    AppEventHandler eventHandler = this.appMeasurement;

    Logger2 dataAccess = eventHandler.getLogger();
    AppContext appContext = eventHandler.app;
    NameFormatter nameMapper = appContext.eventNameMapper;
    AppContext.requireNotNull(nameMapper);
    String name = event.name;
    String displayName = nameMapper.formatEventName(name);
    ErrorLogger debug =
        dataAccess.debug;
    debug.log(
        displayName,
        StringTable.get(98));

    appContext.clock.getClass();
    // Start time in milliseconds, taken from the monotonic nano clock so the elapsed figure logged
    // later is unaffected by wall-clock changes.
    long handlingTime = System.nanoTime() / 1000000;

    TaskScheduler scheduler = eventHandler.getScheduler();
    EventBytesTask callable = new EventBytesTask(this, event, packageName);
    scheduler.checkRunning();
    ResultTask task = new ResultTask(scheduler, callable, true);
    // When already on the worker thread, the task runs inline. Otherwise get() below would wait on
    // a task queued behind the thread that is doing the waiting.
    if (Thread.currentThread() == scheduler.workerThread) {
      task.run();
    } else {
      scheduler.runNow(task);
    }
    byte[] bytes;
    try {
      bytes = (byte[]) task.get();
      // A null result is logged and replaced by an empty array, so success always returns a
      // non-null array.
      if (bytes == null) {
        ErrorLogger e = eventHandler.getLogger().error;
        String str = StringTable.get(99);
        Object place = Logger2.forLogging(packageName);
        e.log(place, str);
        bytes = new byte[0];
      }
      appContext.clock.getClass();
      long j = System.nanoTime() / 1000000;
      ErrorLogger errorLogger = eventHandler.getLogger().debug;
      String str = StringTable.get(100);
      NameFormatter mapper = appContext.eventNameMapper;
      AppContext.requireNotNull(mapper);
      // Logs the event name, byte count and elapsed time. For example, a start at 1000 ms and an
      // end at 1250 ms producing 40 bytes logs 40 and 250.
      errorLogger.logWithThreeValues(
          str,
          mapper.formatEventName(name),
          bytes.length,
          j - handlingTime);

      return bytes;
    } catch (InterruptedException | ExecutionException e) {
      Logger2 failureLogger = eventHandler.getLogger();
      Object place = Logger2.forLogging(packageName);
      NameFormatter mapper = appContext.eventNameMapper;
      AppContext.requireNotNull(mapper);
      String mappedName = mapper.formatEventName(name);
      failureLogger.error.logWithThreeValues(
          StringTable.get(101),
          place,
          mappedName,
          e);
      // Failure returns null, which the transaction reply writes as a null byte array.
      return null;
    }


  }

  @Override
  public final void registerApp(AppMetadata appRecord) {
    // Queues the record task tagged 0 after the same ownership and identifier checks used by the
    // other record methods.
    validateAndStoreAppInfo(appRecord);
    execute(
        new AppRecordTask(
            this, appRecord, 0));
  }

  /**
   * Returns the stored user properties of the package whose names match the prefix.
   *
   * @param packageName The package that is the interest of the request.
   * @param namePrefix The prefix of the property names to retrieve.
   * @return the matching properties, or an empty list on failure.
   */
  @Override
  public final List getUserProperties(String packageName, String namePrefix, boolean includeInternal, AppMetadata appRecord) {
    // Checks the record's package, but the query itself is built from packageName, which is not
    // separately checked here.
    validateAndStoreAppInfo(appRecord);

    FutureTask<List> future =
        appMeasurement.getScheduler().submit(
            new OriginQueryTask(
                this, appRecord, packageName, namePrefix, 0));
    try {
      List storedList = future.get();
      List<UserAttribute> attributes = new ArrayList<>(storedList.size());
      for (UserProperty attribute : (List<UserProperty>) storedList) {
        // Same prefix filter as the transaction case: prefixed names are kept only when
        // includeInternal is true.
        if (includeInternal || !EventBundleHelper.hasSpecialPrefix(attribute.name)) {
          attributes.add(new UserAttribute(attribute));
        }
      }
      return attributes;
    } catch (InterruptedException | ExecutionException e) {
      ErrorLogger errorLogger = appMeasurement.getLogger().error;
      String str = StringTable.get(102);
      Object place = Logger2.forLogging(appRecord.packageName);
      errorLogger.logWithTwoValues(str, place, e);
      return Collections.emptyList();
    }
  }

  @Override
  public final void setDefaultEventParameters(Bundle bundle, AppMetadata appRecord) {
    g9.b();
    // When the feature flag is off, the record is not checked and nothing is queued; the call
    // silently does nothing.
    if (appMeasurement.app.settings.isFeatureEnabled(null, FeatureFlags.DEFAULT_EVENT_PARAMETERS)) {
      validateAndStoreAppInfo(appRecord);
      execute(
          new DispatchTask(
              this, appRecord, bundle, 6, 0));
    }
  }

  @Override
  public final void recordTriggerEvent(long timestamp, String eventName, String origin, String packageName) {
    // Only packageName is checked; the event name and origin are passed to the metric task as
    // given.
    checkPackageAccess(packageName, true);
    execute(new MetricTask(this, origin, packageName, eventName, timestamp, 1));
  }

  @Override
  public final List getUserPropertiesByOrigin(String packageName, String origin, String namePrefix, boolean includeInternal) {
    // Passes true, so a caller marked in isTrusted may query any package by origin.
    checkPackageAccess(packageName, true);
    AppEventHandler eventHandler = this.appMeasurement;
    FutureTask task = eventHandler.getScheduler().submit(new OriginQueryTask(this, packageName, origin, namePrefix, 0));
    try {
      List storedList = (List) task.get();
      List<UserAttribute> attributes = new ArrayList<>(storedList.size());
      for (UserProperty attribute : (List<UserProperty>) storedList) {
        if (includeInternal || !EventBundleHelper.hasSpecialPrefix(attribute.name)) {
          attributes.add(new UserAttribute(attribute));
        }
      }
      return attributes;
    } catch (InterruptedException | ExecutionException e) {
      Logger2 logger = eventHandler.getLogger();
      Object place = Logger2.forLogging(packageName);
      logger.error.logWithTwoValues(StringTable.get(103), place, e);
      return Collections.emptyList();
    }
  }

  @Override
  public final List getConditionalPropertiesByOrigin(String packageName, String origin, String namePrefix) {
    // Unlike getUserPropertiesByOrigin, the results are returned unfiltered.
    checkPackageAccess(packageName, true);
    AppEventHandler eventHandler = this.appMeasurement;
    FutureTask task = eventHandler.getScheduler().submit(new OriginQueryTask(this, packageName, origin, namePrefix, 1));
    try {
      return (List) task.get();
    } catch (InterruptedException | ExecutionException e) {
      Logger2 logger = eventHandler.getLogger();
      String str = StringTable.get(104);
      logger.error.log(e, str);
      return Collections.emptyList();
    }
  }

  @Override
  public final void handleEvent(EventParcel event, AppMetadata appRecord) {
    Preconditions.checkNotNull(event);
    validateAndStoreAppInfo(appRecord);
    // The dispatch task is tagged 9; both event and record are validated before it is queued.
    execute(new DispatchTask(this, event, appRecord, 9));
  }

  @Override
  public final void onAppStart(AppMetadata appRecord) {
    r7.b();
    AppEventHandler eventHandler = this.appMeasurement;
    // Does nothing unless the app-start feature flag is on. When it is on, both the package name
    // and appStartData must be present or a precondition fails.
    if (eventHandler.app.settings.isFeatureEnabled(null, FeatureFlags.APP_START_EVENTS)) {
      Preconditions.checkNotEmpty(appRecord.packageName);
      Preconditions.checkNotNull(appRecord.appStartData);
      AppRecordTask task = new AppRecordTask(this, appRecord, 1);
      TaskScheduler scheduler = eventHandler.getScheduler();
      // Runs inline on the worker thread. From any other thread, the task is wrapped in a result
      // task and handed to runNow.
      if (Thread.currentThread() == scheduler.workerThread) {
        task.run();
        return;
      }
      TaskScheduler scheduler2 = eventHandler.getScheduler();
      scheduler2.checkRunning();
      scheduler2.runNow(new ResultTask(scheduler2, task, true, StringTable.get(105)));
    }
  }

  /**
   * Gets the app instance id on the worker thread, waiting at most 30 seconds.
   *
   * @param appRecord The calling app's record.
   */
  @Override
  public final String getAppInstanceId(AppMetadata appRecord) {
    validateAndStoreAppInfo(appRecord);

    AppEventHandler appMeasurement = this.appMeasurement;
    AppContext appContext = appMeasurement.app;
    TaskScheduler scheduler = appContext.scheduler;
    // Fails fast if the scheduler is not initialized, before any task is submitted.
    AppContext.requireInitialized(scheduler);

    FutureTask task =
        scheduler.submit(new QueryTask(2, appMeasurement, appRecord));
    String str = null;
    try {
      // Waits at most 30000 ms. A timeout, interrupt or task failure is logged and leaves the
      // result null.
      str = (String) task.get(30000, TimeUnit.MILLISECONDS);
    } catch (TimeoutException | InterruptedException | ExecutionException e) {
      Logger2 dataAccess = appContext.logger;
      AppContext.requireInitialized(dataAccess);
      dataAccess.error.logWithTwoValues(
          StringTable.get(106),
          Logger2.forLogging(appRecord.packageName),
          e);
    }
    return str;
  }

  @Override
  public final void deleteAppData(AppMetadata appRecord) {
    validateAndStoreAppInfo(appRecord);
    execute(new AppRecordTask(
        this,
        appRecord,
        3));
  }

  /**
   * Code already on the worker thread runs the work at once. Any other thread only queues it, so
   * the caller returns before the work is done and never sees its exceptions.
   */
  public final void execute(Runnable runnable) {
    AppEventHandler eventHandler = appMeasurement;
    TaskScheduler scheduler = eventHandler.getScheduler();
    if (Thread.currentThread() == scheduler.workerThread) {
      runnable.run();
    } else {
      eventHandler.getScheduler().execute(runnable);
    }
  }

  /**
   * Empty names are rejected outright. With the flag true, the cached isTrusted result can allow
   * the call. Otherwise the call passes only if packageName equals callingPackage. Every rejection
   * is logged and surfaces as SecurityException.
   */
  public final void checkPackageAccess(String packageName, boolean dataOrConfigAllowed) {
    if (TextUtils.isEmpty(packageName)) {
      Logger2 logger = appMeasurement.getLogger();
      String reason = StringTable.get(110);
      logger.error.logMessage(reason);

      throw new SecurityException(reason);
    } else {
      try {
        if (dataOrConfigAllowed) {
          if (isTrusted == null) {
            // Evaluated once: the first call with the flag set fixes isTrusted for every later
            // call on this instance, whichever UID made it.
            this.isTrusted =
                StringTable.get(107).equals(callingPackage) ||
                    Validator.isUidAllowed(appMeasurement.app.context, Binder.getCallingUid()) ||
                    CallerChecker.forContext(appMeasurement.app.context)
                        .isTrustedUid(Binder.getCallingUid());
          }

          if (isTrusted) {
            return; // trusted caller
          }
        }

        // callingPackage is filled only once, by the first package the calling UID matches. After
        // that, a different package name fails even for the same UID.
        if (callingPackage == null) {
          Context context = appMeasurement.app.context;
          int callingUid = Binder.getCallingUid();
          AtomicBoolean checked = PackageState.checked;
          if (Validator.uidMatchesPackage(callingUid, context, packageName)) {
            callingPackage = packageName;
          }
        }
        if (packageName.equals(callingPackage)) {
          return; // the calling UID owns this package
        }
        throw new SecurityException(
            String.format(StringTable.get(108), packageName));
      } catch (SecurityException e) {
        Logger2 logger = appMeasurement.getLogger();
        logger.error.log(Logger2.forLogging(packageName), StringTable.get(109));
        throw e;
      }
    }

  }

  /**
   * Checks the record and the calling package, then validates the record's app ids.
   *
   * @param appRecord The record passed with the request; must not be null.
   */
  public final void validateAndStoreAppInfo(AppMetadata appRecord) {
    // A null record fails here, before the access check reads its package name.
    Preconditions.checkNotNull(appRecord);
    checkPackageAccess(appRecord.packageName, false);
    EventBundleHelper bundleHelper = appMeasurement.app.bundleHelper;
    AppContext.requireNotNull(bundleHelper);
    String tertiaryId = appRecord.alternateId;
    // Passes the three ids of the record to the bundle helper; the returned value is not used
    // here.
    bundleHelper.isValidIdentifiers(
        appRecord.gmpAppId,
        appRecord.secondaryAppId,
        tertiaryId);
  }

}
