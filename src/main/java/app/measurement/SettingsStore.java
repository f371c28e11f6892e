/*
 * Gathers details about the hosting application into public fields, all in one collectAppInfo
 * pass. That pass reads installer, label and version from the package manager, then app id
 * configuration status and measurement state. It then resolves the app instance id and app name
 * through feature-flagged resource lookups, and finally reads an excluded-events list from
 * manifest metadata. Most failures along the way are logged rather than thrown, leaving the
 * affected fields at the defaults set earlier in the pass. Fields are only meaningful after
 * collectAppInfo has run.
 */
package app.measurement;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.text.TextUtils;

import app.data.GoogleAppIdReader;
import app.proxy.StringTable;
import checks.Preconditions;
import app.util.Validator;
import api.internal.AppIdConfig;

import com.google.android.gms.common.R;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.b9;
import com.google.android.gms.internal.measurement.ja;
import com.google.android.gms.internal.measurement.ka;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Collects package, installer, version and app id details of the hosting application.
 */
public final class SettingsStore extends GuardedComponent {
  /**
   * Timestamp passed to the constructor and never changed.
   */
  public final long creationTime;
  public String appInstanceId;
  public String packageName;
  public String installerPackage;
  public String appName;
  public String errorDetails;
  /**
   * Holds 0 or 1, set at the end of collectAppInfo.
   */
  public int analyticsEnabled;
  public int versionCode;
  public String versionName;
  public long timeOffset;
  public List excludedEvents;

  public SettingsStore(AppContext context, long creationTime) {
    super(context);
    this.creationTime = creationTime;
  }

  public final void collectAppInfo() {
    String manager = StringTable.get(417);
    String version = StringTable.get(418);
    String id = StringTable.get(419);
    String str = getContext().getPackageName();
    PackageManager pm = getContext().getPackageManager();
    // Integer.MIN_VALUE remains the version code when the package manager is missing or the
    // package lookup fails.
    int vc = Integer.MIN_VALUE;
    if (pm == null) {
      ErrorLogger logger = getLogger().error;
      String tag = StringTable.get(420);
      logger.log(Logger2.forLogging(str), tag);
    } else {
      try {
        //noinspection deprecation
        manager = pm.getInstallerPackageName(str);
      } catch (IllegalArgumentException e) {
        ErrorLogger logger = getLogger().error;
        String tag = StringTable.get(421);
        logger.log(Logger2.forLogging(str), tag);
      }
      // A null installer becomes one table entry, one specific installer name is mapped to another
      // entry, and any other name is kept.
      manager = manager == null ? StringTable.get(422) : StringTable.get(423).equals(manager) ? StringTable.get(424) : manager;

      try {
        //noinspection ConstantConditions
        PackageInfo pi = pm.getPackageInfo(getContext().getPackageName(), 0);
        if (pi != null) {
          CharSequence cs = pm.getApplicationLabel(pi.applicationInfo);
          // An empty label keeps the default id value set at the top of the method.
          id = TextUtils.isEmpty(cs) ? id : cs.toString();
          version = pi.versionName;
          vc = pi.versionCode;
        }
      } catch (PackageManager.NameNotFoundException e) {
        ErrorLogger logger = getLogger().error;
        String tag = StringTable.get(425);
        Object code = Logger2.forLogging(str);
        // On a failed lookup, name and versions keep their defaults and vc stays
        // Integer.MIN_VALUE.
        logger.logWithTwoValues(tag, code, id);
      }
    }

    packageName = str;
    installerPackage = manager;
    versionName = version;
    versionCode = vc;
    timeOffset = 0L;

    Context context = getContext();
    Object lock = AppIdConfig.LOCK;
    Preconditions.checkNotNull(context, StringTable.get(426));
    Status status;
    // Creates the shared configuration on first use under its lock, so concurrent callers see a
    // single instance.
    synchronized (AppIdConfig.LOCK) {
      if (AppIdConfig.instance == null) {
        AppIdConfig.instance = new AppIdConfig(context);
      }
      status = AppIdConfig.instance.configStatus;
    }
    boolean statusOk = status != null && status.b <= 0;
    boolean useCustomName = !TextUtils.isEmpty(host.customAppName)
        && StringTable.get(427).equals(host.customAppNameSource);
    // Non-short-circuit OR of two already computed booleans; true when either the status passes or
    // a custom name is set.
    boolean enabled = statusOk | useCustomName;
    if (!enabled) {
      if (status == null) {
        getLogger().serviceError.logMessage(StringTable.get(428));
      } else {
        getLogger().serviceError.logWithTwoValues(StringTable.get(429), status.b, status.c);
      }
    }

    // Report the measurement state; state 0 also enables the initialization log below.
    boolean logInitialized = false;
    if (enabled) {
      // Each known state picks a log level and message. Any other value logs twice, once at info
      // and once on the service error channel.
      int state = host.getMeasurementState();
      Logger2 logger = getLogger();
      ErrorLogger stateLogger;
      String stateMessage;
      switch (state) {
        case 0:
          stateLogger = logger.verbose;
          stateMessage = StringTable.get(438);
          break;
        case 1:
          stateLogger = logger.info;
          stateMessage = StringTable.get(437);
          break;
        case 2:
          stateLogger = logger.verbose;
          stateMessage = StringTable.get(436);
          break;
        case 3:
          stateLogger = logger.info;
          stateMessage = StringTable.get(435);
          break;
        case 4:
          stateLogger = logger.info;
          stateMessage = StringTable.get(434);
          break;
        case 5:
          stateLogger = logger.verbose;
          stateMessage = StringTable.get(433);
          break;
        case 6:
          stateLogger = logger.warning;
          stateMessage = StringTable.get(432);
          break;
        case 7:
          stateLogger = logger.info;
          stateMessage = StringTable.get(431);
          break;
        case 8:
          stateLogger = logger.info;
          stateMessage = StringTable.get(430);
          break;
        default:
          logger.info.logMessage(StringTable.get(439));
          stateLogger = getLogger().serviceError;
          stateMessage = StringTable.get(440);
          break;
      }
      stateLogger.logMessage(stateMessage);
      logInitialized = state == 0;
    }

    // Defaults are assigned before the try, so if an IllegalStateException interrupts the lookups,
    // later fields keep these values.
    appInstanceId = StringTable.get(441);
    appName = StringTable.get(442);
    errorDetails = StringTable.get(443);

    if (useCustomName) {
      appName = host.customAppName;
    }

    try {
      ((ja) ka.b.a()).getClass();
      String googleAppId;
      // The flag chooses between reading the id from resources and taking it from the shared
      // configuration. The second path throws if no instance exists.
      if (getAppSettings().isFeatureEnabled(null, FeatureFlags.APP_ID_FROM_RESOURCES)) {
        googleAppId = GoogleAppIdReader.read(getContext());
      } else {
        googleAppId = AppIdConfig.requireInstance(StringTable.get(444)).applicationId;
      }
      // An empty id falls back to a table entry, so appInstanceId is never left empty here.
      appInstanceId = TextUtils.isEmpty(googleAppId) ? StringTable.get(445) : googleAppId;

      b9.b();
      String newAppName;
      if (getAppSettings().isFeatureEnabled(null, FeatureFlags.EXTRA_RESOURCE_LOOKUP)) {
        Context resourceContext = getContext();
        Preconditions.checkNotNull(resourceContext);
        Resources resources = resourceContext.getResources();
        String resourcePackage =
            resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        int resId = resources.getIdentifier(
            StringTable.get(446), StringTable.get(447), resourcePackage);
        String newIssue = resId == 0 ? null : resources.getString(resId);

        errorDetails = TextUtils.isEmpty(newIssue) ? StringTable.get(448) : newIssue;
        // The name lookup runs when either the app id or the issue string is non-empty. If the
        // identifier is not found, appName becomes null, overriding any custom name set above.
        if (!TextUtils.isEmpty(googleAppId) || !TextUtils.isEmpty(newIssue)) {
          int nameId = resources.getIdentifier(
              StringTable.get(449), StringTable.get(450), resourcePackage);
          newAppName = (nameId != 0) ? resources.getString(nameId) : null;

          appName = newAppName;
        }
      } else if (!TextUtils.isEmpty(googleAppId)) {
        Context resourceContext = getContext();
        Preconditions.checkNotNull(resourceContext);
        Resources resources = resourceContext.getResources();
        String resourcePackage =
            resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        int nameId = resources.getIdentifier(
            StringTable.get(451), StringTable.get(452), resourcePackage);
        newAppName = (nameId != 0) ? resources.getString(nameId) : null;

        // appName becomes null when the resource identifier resolves to 0.
        appName = newAppName;
      }

      if (logInitialized) {
        // Logs the package and the instance id, or the app name when the id is empty.
        getLogger().verbose.logWithTwoValues(StringTable.get(453), packageName, TextUtils.isEmpty(appInstanceId) ? appName : appInstanceId);
      }
    } catch (IllegalStateException e) {
      ErrorLogger errorLogger = getLogger().error;
      Object o = Logger2.forLogging(str);
      String str2 = StringTable.get(454);
      errorLogger.logWithTwoValues(str2, o, e);
    }

    // Cleared on every call, so a failed or invalid read leaves no stale list from an earlier run.
    excludedEvents = null;
    AppSettings settings = getAppSettings();
    String intent = StringTable.get(455);
    List events = null;
    boolean valid = false;
    Preconditions.checkNotEmpty(intent);
    Integer resourceId = null;
    BaseBundle metadata = settings.getMetadata();
    if (metadata == null) {
      Logger2 logger = settings.getLogger();
      String message = StringTable.get(456);
      logger.error.logMessage(message);
    } else if (metadata.containsKey(intent)) {
      // The metadata value is read as an int resource id; a missing key leaves resourceId null and
      // skips the lookup.
      resourceId = metadata.getInt(intent);
    }

    if (resourceId != null) {
      try {
        String[] stringArray = settings.getContext().getResources().getStringArray(resourceId);
        if (stringArray != null) {
          events = Arrays.asList(stringArray);
        }
      } catch (Resources.NotFoundException e) {
        Logger2 logger = settings.getLogger();
        String message = StringTable.get(457);
        logger.error.log(e, message);
      }
    }

    // The list is kept only when it is non-empty and every entry passes the name check.
    if (events != null) {
      // An empty array is logged as a warning and not kept.
      if (events.size() == 0) {
        getLogger().warning.logMessage(StringTable.get(458));
      } else {
        Iterator it = events.iterator();
        while (true) {
          if (!it.hasNext()) {
            valid = true;
            break;
          }
          String str3 = StringTable.get(459);
          // The first entry failing the format check ends the loop with valid still false, so the
          // whole list is dropped.
          if (!getBundleHelper().isValidParamNameFormat(str3, (String) it.next())) {
            break;
          }
        }
      }
    }
    if (valid) {
      excludedEvents = events;
    }

    if (pm != null) {
      // 1 only when the package manager exists and the app runs as an instant app; otherwise 0.
      analyticsEnabled = !Validator.isRestricted(getContext()) ? 0 : 1;
    } else {
      analyticsEnabled = 0;
    }
  }

  @Override
  public final boolean shouldSkip() {
    // Always returns true.
    return true;
  }
}
