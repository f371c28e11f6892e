/*
 * Holds the measurement state for one app id, plus a dirty flag that any setter raises when it
 * stores a value different from the current one. Every accessor checks that the context's task
 * scheduler is initialized and that the caller is on its thread, either directly or through the
 * method it delegates to, so the object is built and used only on that thread. Many getters and
 * setters are aliases over a shared field. Fields are public, so writing them directly skips both
 * the thread check and the dirty tracking.
 */
package app.measurement;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import checks.Preconditions;

public final class SessionState {
  /**
   * All four context fields refer to the one AppContext passed to the constructor.
   */
  public final AppContext services;
  public final AppContext app, appContext, owner;
  public final String appId;
  public long lastAbandonTime;
  public long lastOpenTime;
  public long lastRefreshTime;
  public long lastStartTime;
  public String gmpAppId;
  public long lastBundleEndTime;
  public String firebaseInstanceId;
  public String appInstanceId;
  public long sessionCount;
  public long lastBundleTime;
  public long lastFetchTime;
  public boolean isStarted;
  /**
   * Set to true by any setter that changes a value; nothing in this class ever resets it to false.
   */
  public boolean dirty;
  public boolean isFirstRun;
  public long lastLogTime;
  public String sessionKey;
  public long sessionStart;
  public String appName;
  public String appVersion;
  public long firstOpenTime;
  /**
   * Holds a private copy made by setExcludedEvents; null means no list.
   */
  public ArrayList excludedEvents;
  public String userId;
  public String pendingToken;
  public long engagementTime;
  public String deviceId;
  public long installTime;
  /**
   * Three states: null means never set, and isMeasurementEnabled reads null as enabled.
   */
  public Boolean measurementEnabled;
  public boolean analyticsEnabled;
  public long lastUpdateTime;
  public long lastSyncTime;
  public long lastPurgeTime;
  public String resettableDeviceIdHash;
  public long lastBundleIndex;
  public long lastBundleStartTimestamp;
  public String appStore;
  public long gmpVersion;
  public long devCertHash;
  public long day;
  public long dailyPublicEventsCount;
  public long dailyEventsCount;
  public long dailyConversionsCount;
  public long configFetchedTime;
  public long failedConfigFetchTime;
  public long appVersionInt;
  public long dailyErrorEventsCount;
  public long dailyRealtimeEventsCount;
  public String healthMonitorSample;
  public long androidId;
  public boolean adIdReportingEnabled;
  public boolean ssaidReportingEnabled;
  public String admobAppId;
  public long dynamiteVersion;
  public ArrayList safelistedEvents;
  public String gaAppId;
  public String adId;
  public String countryCode;
  public String fallbackAppId;
  public String primaryAppId;
  public String secondaryAppId;
  public String installationId;
  public String installerName;
  public String storeName;
  public String sampleTag;
  public Boolean personalizationEnabled;
  public String sourceInfo;
  public String appInstanceIdToken;
  public String sessionId;
  public long uploadTimestamp;
  public long appVersionNumber;
  public String trackingId;
  public long gaTime;
  public long lastFieldTime;
  public boolean debugEnabled;
  public boolean firstFlag;
  public Boolean consent;
  public Boolean optInFlag;

  /**
   * Requires a non-null context and a non-empty app id. It must run on the task scheduler's
   * thread, because the same thread check every accessor does is also done here.
   */
  public SessionState(AppContext services, String appId) {
    Preconditions.checkNotNull(services);
    Preconditions.checkNotEmpty(appId);
    this.services = this.app = this.appContext = this.owner = services;
    this.appId = appId;
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
  }

  public final String getSessionKey() {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    return sessionKey;
  }

  public final void setLastAbandonTime(long lastAbandonTime) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    // Because of the |=, dirty stays true once set. For example, writing 5 over 5 leaves a dirty
    // state dirty and a clean state clean, while writing 6 over 5 makes it dirty.
    dirty |= (this.lastAbandonTime != lastAbandonTime);
    this.lastAbandonTime = lastAbandonTime;
  }

  public final void setGmpAppId(String gmpAppId) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    // Empty and null both become null before the comparison, so replacing null with "" does not
    // mark the state dirty.
    if (TextUtils.isEmpty(gmpAppId)) {
      gmpAppId = null;
    }
    dirty |= !EventBundleHelper.stringsEqual(this.gmpAppId, gmpAppId);
    this.gmpAppId = gmpAppId;
  }

  public final void setFirebaseInstanceId(String firebaseInstanceId) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    // No empty-to-null conversion happens here, so "" is stored as given and counts as a change
    // from null.
    dirty |= !EventBundleHelper.stringsEqual(this.firebaseInstanceId, firebaseInstanceId);
    this.firebaseInstanceId = firebaseInstanceId;
  }

  public final void setAppInstanceId(String appInstanceId) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    dirty |= !EventBundleHelper.stringsEqual(this.appInstanceId, appInstanceId);
    this.appInstanceId = appInstanceId;
  }

  public final void setSessionStart(long sessionStart) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    dirty |= (this.sessionStart != sessionStart);
    this.sessionStart = sessionStart;
  }

  public final void setEngagementTime(long engagementTime) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    dirty |= (this.engagementTime != engagementTime);
    this.engagementTime = engagementTime;
  }

  public final void setInstallTime(long installTime) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    dirty |= (this.installTime != installTime);
    this.installTime = installTime;
  }

  public final long getLastOpenTime() {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    return lastOpenTime;
  }

  public final void setLastOpenTime(long lastOpenTime) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    dirty |= (this.lastOpenTime != lastOpenTime);
    this.lastOpenTime = lastOpenTime;
  }

  /**
   * Accepts null; consumePendingToken uses that to clear the token.
   */
  public final void setPendingToken(String pendingToken) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    dirty |= !EventBundleHelper.stringsEqual(this.pendingToken, pendingToken);
    this.pendingToken = pendingToken;
  }

  public final void setAnalyticsEnabled(boolean analyticsEnabled) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    dirty |= (this.analyticsEnabled != analyticsEnabled);
    this.analyticsEnabled = analyticsEnabled;
  }

  public final void setSessionKey(String sessionKey) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    dirty |= !EventBundleHelper.stringsEqual(this.sessionKey, sessionKey);
    this.sessionKey = sessionKey;
  }

  public final void setFirstOpenTime(long firstOpenTime) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    dirty |= (this.firstOpenTime != firstOpenTime);
    this.firstOpenTime = firstOpenTime;
  }

  public final void setLastLogTime(long lastLogTime) {
    // A negative time fails the argument check, which runs before the thread check.
    Preconditions.checkArgument(lastLogTime >= 0);
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    dirty |= (this.lastLogTime != lastLogTime);
    this.lastLogTime = lastLogTime;
  }

  public final long getLastStartTime() {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    return lastStartTime;
  }

  public final void setLastStartTime(long lastStartTime) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    dirty |= (this.lastStartTime != lastStartTime);
    this.lastStartTime = lastStartTime;
  }

  public final void setLastBundleEndTime(long lastBundleEndTime) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    dirty |= (this.lastBundleEndTime != lastBundleEndTime);
    this.lastBundleEndTime = lastBundleEndTime;
  }

  public final void setStarted(boolean isStarted) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    dirty |= (this.isStarted != isStarted);
    this.isStarted = isStarted;
  }

  public final void setFirstRun(boolean isFirstRun) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    dirty |= (this.isFirstRun != isFirstRun);
    this.isFirstRun = isFirstRun;
  }

  public final String getAppName() {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    return appName;
  }

  public final void setAppName(String appName) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    dirty |= !EventBundleHelper.stringsEqual(this.appName, appName);
    this.appName = appName;
  }

  public final void setAppVersion(String appVersion) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    // As with the gmp app id, an empty version is stored as null and compared as null.
    if (TextUtils.isEmpty(appVersion)) {
      appVersion = null;
    }
    dirty |= !EventBundleHelper.stringsEqual(this.appVersion, appVersion);
    this.appVersion = appVersion;
  }

  public final String getGmpAppId() {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    return gmpAppId;
  }

  public final void setLastRefreshTime(long lastRefreshTime) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    dirty |= (this.lastRefreshTime != lastRefreshTime);
    this.lastRefreshTime = lastRefreshTime;
  }

  /**
   * The count is stored as given; no increment or range check happens here.
   */
  public final void setSessionCount(long sessionCount) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    dirty |= (this.sessionCount != sessionCount);
    this.sessionCount = sessionCount;
  }

  public final void setUserId(String userId) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    // An empty user id is stored as null, so clearing it with either "" or null has the same
    // effect.
    if (TextUtils.isEmpty(userId)) {
      userId = null;
    }
    dirty |= !EventBundleHelper.stringsEqual(this.userId, userId);
    this.userId = userId;
  }

  public final String getUserId() {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    return userId;
  }

  public final void setDeviceId(String deviceId) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    dirty |= !EventBundleHelper.stringsEqual(this.deviceId, deviceId);
    this.deviceId = deviceId;
  }

  public final boolean isFirstRun() {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    return isFirstRun;
  }

  public final String getFirebaseInstanceId() {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    return firebaseInstanceId;
  }

  public final void setMeasurementEnabled(Boolean measurementEnabled) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    // This is a null-safe equality test. Null to null is no change; null to a value, a value to
    // null, or one value to a different one marks the state dirty. For example, TRUE over null
    // sets dirty, while TRUE over TRUE leaves it as it was.
    dirty |=
        !(this.measurementEnabled == null && measurementEnabled == null
            ? true
            : this.measurementEnabled == null
                ? false
                : this.measurementEnabled.equals(measurementEnabled));
    this.measurementEnabled = measurementEnabled;
  }

  /**
   * Returns the current token and clears it through setPendingToken, which marks the state dirty
   * only if a token was present.
   */
  public final String consumePendingToken() {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    String token = pendingToken;
    setPendingToken(null);
    return token;
  }

  public final long getLastBundleEndTime() {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    return lastBundleEndTime;
  }

  public final void setLastFetchTime(long lastFetchTime) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    dirty |= (this.lastFetchTime != lastFetchTime);
    this.lastFetchTime = lastFetchTime;
  }

  public final void setLastSyncTime(long lastSyncTime) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    dirty |= (this.lastSyncTime != lastSyncTime);
    this.lastSyncTime = lastSyncTime;
  }

  public final long getInstallTime() {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    return installTime;
  }

  public final String getAppVersion() {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    return appVersion;
  }

  public final boolean isAnalyticsEnabled() {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    return analyticsEnabled;
  }

  public final long getLastBundleTime() {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    return lastBundleTime;
  }

  /**
   * Returns the stored list itself, not a copy, so edits made through it change the state without
   * setting dirty.
   */
  public final ArrayList getExcludedEvents() {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    return excludedEvents;
  }

  public final void setLastUpdateTime(long lastUpdateTime) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    dirty |= (this.lastUpdateTime != lastUpdateTime);
    this.lastUpdateTime = lastUpdateTime;
  }

  public final void setExcludedEvents(List list) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    // Unlike the other setters, this one assigns the field only on a change; an equal list keeps
    // the existing copy. A new list is copied, so later edits by the caller do not reach this
    // state. Null over null is no change, and null over a list clears it.
    if ((this.excludedEvents == null && list == null
        ? false
        : this.excludedEvents == null ? true : !this.excludedEvents.equals(list))) {
      dirty = true;
      excludedEvents = (list != null ? new ArrayList(list) : null);
    }
  }

  public final String getAppId() {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    return appId;
  }

  public final String getAppInstanceId() {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    return appInstanceId;
  }

  public final void setLastBundleTime(long lastBundleTime) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    dirty |= (this.lastBundleTime != lastBundleTime);
    this.lastBundleTime = lastBundleTime;
  }

  public final boolean isStarted() {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    return isStarted;
  }

  /** The accessors below check like the ones above: task scheduler ready, on its thread. */
  private void verifyWorker() {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
  }

  /**
   * From here on, string setters compare with Objects.equals, where two nulls are equal and null
   * differs from any string. No empty-to-null conversion is done.
   */
  public final void setResettableDeviceIdHash(String resettableDeviceIdHash) {
    verifyWorker();
    dirty |= !java.util.Objects.equals(this.resettableDeviceIdHash, resettableDeviceIdHash);
    this.resettableDeviceIdHash = resettableDeviceIdHash;
  }

  /**
   * Long setters compare by value: 10 over 10 leaves dirty as it was, and 11 over 10 sets it.
   */
  public final void setLastBundleIndex(long lastBundleIndex) {
    verifyWorker();
    dirty |= this.lastBundleIndex != lastBundleIndex;
    this.lastBundleIndex = lastBundleIndex;
  }

  /**
   * Alias for setLastBundleIndex; both names write the same field.
   */
  public final void setCurrentBundleIndex(long lastBundleIndex) { setLastBundleIndex(lastBundleIndex); }

  public final void setLastBundleStartTimestamp(long lastBundleStartTimestamp) {
    verifyWorker();
    dirty |= this.lastBundleStartTimestamp != lastBundleStartTimestamp;
    this.lastBundleStartTimestamp = lastBundleStartTimestamp;
  }

  /**
   * setLastBundleStart and setMinTimestamp both write lastBundleStartTimestamp through its main
   * setter.
   */
  public final void setLastBundleStart(long lastBundleStartTimestamp) { setLastBundleStartTimestamp(lastBundleStartTimestamp); }

  public final void setMinTimestamp(long lastBundleStartTimestamp) { setLastBundleStartTimestamp(lastBundleStartTimestamp); }

  public final String getAppStore() {
    verifyWorker();
    return appStore;
  }

  public final void setAppStore(String appStore) {
    verifyWorker();
    dirty |= !java.util.Objects.equals(this.appStore, appStore);
    this.appStore = appStore;
  }

  public final long getGmpVersion() {
    verifyWorker();
    return gmpVersion;
  }

  /**
   * Reads the same field as getGmpVersion, and setClientVersion writes it.
   */
  public final long getClientVersion() {
    verifyWorker();
    return gmpVersion;
  }

  public final void setGmpVersion(long gmpVersion) {
    verifyWorker();
    dirty |= this.gmpVersion != gmpVersion;
    this.gmpVersion = gmpVersion;
  }

  public final void setClientVersion(long gmpVersion) { setGmpVersion(gmpVersion); }

  public final long getDevCertHash() {
    verifyWorker();
    return devCertHash;
  }

  /**
   * Reads the same field as getDevCertHash, and setCertificateHash writes it.
   */
  public final long getCertificateHash() {
    verifyWorker();
    return devCertHash;
  }

  public final void setDevCertHash(long devCertHash) {
    verifyWorker();
    dirty |= this.devCertHash != devCertHash;
    this.devCertHash = devCertHash;
  }

  public final void setCertificateHash(long devCertHash) { setDevCertHash(devCertHash); }

  /**
   * The day and the daily counters below are set independently; setDay does not touch the
   * counters.
   */
  public final void setDay(long day) {
    verifyWorker();
    dirty |= this.day != day;
    this.day = day;
  }

  public final void setDailyPublicEventsCount(long dailyPublicEventsCount) {
    verifyWorker();
    dirty |= this.dailyPublicEventsCount != dailyPublicEventsCount;
    this.dailyPublicEventsCount = dailyPublicEventsCount;
  }

  public final void setDailyEventsCount(long dailyEventsCount) {
    verifyWorker();
    dirty |= this.dailyEventsCount != dailyEventsCount;
    this.dailyEventsCount = dailyEventsCount;
  }

  public final void setDailyConversionsCount(long dailyConversionsCount) {
    verifyWorker();
    dirty |= this.dailyConversionsCount != dailyConversionsCount;
    this.dailyConversionsCount = dailyConversionsCount;
  }

  public final void setConfigFetchedTime(long configFetchedTime) {
    verifyWorker();
    dirty |= this.configFetchedTime != configFetchedTime;
    this.configFetchedTime = configFetchedTime;
  }

  /**
   * touch writes the config fetched time and marks the state dirty only when the time differs.
   */
  public final void touch(long configFetchedTime) { setConfigFetchedTime(configFetchedTime); }

  public final long getAppVersionInt() {
    verifyWorker();
    return appVersionInt;
  }

  /**
   * Reads the same field as getAppVersionInt, and setVersionCode writes it.
   */
  public final long getVersionCode() {
    verifyWorker();
    return appVersionInt;
  }

  public final void setAppVersionInt(long appVersionInt) {
    verifyWorker();
    dirty |= this.appVersionInt != appVersionInt;
    this.appVersionInt = appVersionInt;
  }

  public final void setVersionCode(long appVersionInt) { setAppVersionInt(appVersionInt); }

  public final void setDailyErrorEventsCount(long dailyErrorEventsCount) {
    verifyWorker();
    dirty |= this.dailyErrorEventsCount != dailyErrorEventsCount;
    this.dailyErrorEventsCount = dailyErrorEventsCount;
  }

  public final void setDailyRealtimeEventsCount(long dailyRealtimeEventsCount) {
    verifyWorker();
    dirty |= this.dailyRealtimeEventsCount != dailyRealtimeEventsCount;
    this.dailyRealtimeEventsCount = dailyRealtimeEventsCount;
  }

  public final void setHealthMonitorSample(String healthMonitorSample) {
    verifyWorker();
    dirty |= !java.util.Objects.equals(this.healthMonitorSample, healthMonitorSample);
    this.healthMonitorSample = healthMonitorSample;
  }

  public final long getAndroidId() {
    verifyWorker();
    return androidId;
  }

  /**
   * Returns the long androidId under another name, and setDeviceIdValue writes it; it is separate
   * from the String deviceId field.
   */
  public final long getDeviceIdValue() {
    verifyWorker();
    return androidId;
  }

  public final void setAndroidId(long androidId) {
    verifyWorker();
    dirty |= this.androidId != androidId;
    this.androidId = androidId;
  }

  public final void setDeviceIdValue(long androidId) { setAndroidId(androidId); }

  public final boolean isAdIdReportingEnabled() {
    verifyWorker();
    return adIdReportingEnabled;
  }

  /**
   * Reads the same field as isAdIdReportingEnabled, and setAdTrackingEnabled writes it.
   */
  public final boolean isAdTrackingEnabled() {
    verifyWorker();
    return adIdReportingEnabled;
  }

  public final void setAdIdReportingEnabled(boolean adIdReportingEnabled) {
    verifyWorker();
    dirty |= this.adIdReportingEnabled != adIdReportingEnabled;
    this.adIdReportingEnabled = adIdReportingEnabled;
  }

  public final void setAdTrackingEnabled(boolean adIdReportingEnabled) { setAdIdReportingEnabled(adIdReportingEnabled); }

  public final boolean isSsaidReportingEnabled() {
    verifyWorker();
    return ssaidReportingEnabled;
  }

  /**
   * Reads the same field as isSsaidReportingEnabled; accountCheckAllowed reads it too.
   */
  public final boolean isIdCollectionEnabled() {
    verifyWorker();
    return ssaidReportingEnabled;
  }

  public final void setSsaidReportingEnabled(boolean ssaidReportingEnabled) {
    verifyWorker();
    dirty |= this.ssaidReportingEnabled != ssaidReportingEnabled;
    this.ssaidReportingEnabled = ssaidReportingEnabled;
  }

  public final void setIdCollectionEnabled(boolean ssaidReportingEnabled) { setSsaidReportingEnabled(ssaidReportingEnabled); }

  public final String getAdmobAppId() {
    verifyWorker();
    return admobAppId;
  }

  public final void setAdmobAppId(String admobAppId) {
    verifyWorker();
    dirty |= !java.util.Objects.equals(this.admobAppId, admobAppId);
    this.admobAppId = admobAppId;
  }

  public final long getDynamiteVersion() {
    verifyWorker();
    return dynamiteVersion;
  }

  /**
   * Reads the same field as getDynamiteVersion, and setModuleVersion writes it.
   */
  public final long getModuleVersion() {
    verifyWorker();
    return dynamiteVersion;
  }

  public final void setDynamiteVersion(long dynamiteVersion) {
    verifyWorker();
    dirty |= this.dynamiteVersion != dynamiteVersion;
    this.dynamiteVersion = dynamiteVersion;
  }

  public final void setModuleVersion(long dynamiteVersion) { setDynamiteVersion(dynamiteVersion); }

  public final ArrayList getSafelistedEvents() {
    verifyWorker();
    return safelistedEvents;
  }

  /**
   * Returns the safelisted list itself under another name, not a copy.
   */
  public final ArrayList getEventList() {
    verifyWorker();
    return safelistedEvents;
  }

  /**
   * Dirty compares the incoming list with the stored one by content. The field then always gets a
   * fresh copy, even when the two are equal.
   */
  public final void setSafelistedEvents(List safelistedEvents) {
    verifyWorker();
    dirty |= !java.util.Objects.equals(this.safelistedEvents, safelistedEvents);
    this.safelistedEvents = safelistedEvents != null ? new ArrayList(safelistedEvents) : null;
  }

  public final String getGaAppId() {
    verifyWorker();
    return gaAppId;
  }

  public final void setGaAppId(String gaAppId) {
    verifyWorker();
    dirty |= !java.util.Objects.equals(this.gaAppId, gaAppId);
    this.gaAppId = gaAppId;
  }

  public final String getAdId() {
    verifyWorker();
    return adId;
  }

  public final void setAdId(String adId) {
    verifyWorker();
    dirty |= !java.util.Objects.equals(this.adId, adId);
    this.adId = adId;
  }

  public final String getCountryCode() {
    verifyWorker();
    return countryCode;
  }

  public final String getFallbackAppId() {
    verifyWorker();
    return fallbackAppId;
  }

  public final String getPrimaryAppId() {
    verifyWorker();
    return primaryAppId;
  }

  public final void setPrimaryAppId(String primaryAppId) {
    verifyWorker();
    dirty |= !java.util.Objects.equals(this.primaryAppId, primaryAppId);
    this.primaryAppId = primaryAppId;
  }

  public final String getSecondaryAppId() {
    verifyWorker();
    return secondaryAppId;
  }

  public final void setSecondaryAppId(String secondaryAppId) {
    verifyWorker();
    dirty |= !java.util.Objects.equals(this.secondaryAppId, secondaryAppId);
    this.secondaryAppId = secondaryAppId;
  }

  public final String getInstallationId() {
    verifyWorker();
    return installationId;
  }

  /**
   * Reads the same field as getInstallationId.
   */
  public final String getInstallId() {
    verifyWorker();
    return installationId;
  }

  public final void setInstallationId(String installationId) {
    verifyWorker();
    dirty |= !java.util.Objects.equals(this.installationId, installationId);
    this.installationId = installationId;
  }

  public final String getInstallerName() {
    verifyWorker();
    return installerName;
  }

  /**
   * Reads the same field as getInstallerName.
   */
  public final String getInstallSource() {
    verifyWorker();
    return installerName;
  }

  public final void setInstallerName(String installerName) {
    verifyWorker();
    dirty |= !java.util.Objects.equals(this.installerName, installerName);
    this.installerName = installerName;
  }

  public final String getStoreName() {
    verifyWorker();
    return storeName;
  }

  public final void setStoreName(String storeName) {
    verifyWorker();
    dirty |= !java.util.Objects.equals(this.storeName, storeName);
    this.storeName = storeName;
  }

  public final void setSampleTag(String sampleTag) {
    verifyWorker();
    dirty |= !java.util.Objects.equals(this.sampleTag, sampleTag);
    this.sampleTag = sampleTag;
  }

  /**
   * Compared with Objects.equals, so null, TRUE and FALSE are three distinct states; FALSE over
   * null marks the state dirty.
   */
  public final void setPersonalizationEnabled(Boolean personalizationEnabled) {
    verifyWorker();
    dirty |= !java.util.Objects.equals(this.personalizationEnabled, personalizationEnabled);
    this.personalizationEnabled = personalizationEnabled;
  }

  public final void setSourceInfo(String sourceInfo) {
    verifyWorker();
    dirty |= !java.util.Objects.equals(this.sourceInfo, sourceInfo);
    this.sourceInfo = sourceInfo;
  }

  public final void setAppInstanceIdToken(String appInstanceIdToken) {
    verifyWorker();
    dirty |= !java.util.Objects.equals(this.appInstanceIdToken, appInstanceIdToken);
    this.appInstanceIdToken = appInstanceIdToken;
  }

  public final void setSessionId(String sessionId) {
    verifyWorker();
    dirty |= !java.util.Objects.equals(this.sessionId, sessionId);
    this.sessionId = sessionId;
  }

  public final void setUploadTimestamp(long uploadTimestamp) {
    verifyWorker();
    dirty |= this.uploadTimestamp != uploadTimestamp;
    this.uploadTimestamp = uploadTimestamp;
  }

  public final void setAppVersionNumber(long appVersionNumber) {
    verifyWorker();
    dirty |= this.appVersionNumber != appVersionNumber;
    this.appVersionNumber = appVersionNumber;
  }

  public final String getTrackingId() {
    verifyWorker();
    return trackingId;
  }

  /**
   * getTrackingId, getLinkedId and getRequestAppId all return the same trackingId field.
   */
  public final String getLinkedId() {
    verifyWorker();
    return trackingId;
  }

  public final String getRequestAppId() {
    verifyWorker();
    return trackingId;
  }

  public final long getGaTime() {
    verifyWorker();
    return gaTime;
  }

  /**
   * Reads the same field as getGaTime.
   */
  public final long getTrialStart() {
    verifyWorker();
    return gaTime;
  }

  public final long getLastFieldTime() {
    verifyWorker();
    return lastFieldTime;
  }

  /**
   * Reads the same field as getLastFieldTime.
   */
  public final long getTimeZoneOffset() {
    verifyWorker();
    return lastFieldTime;
  }

  public final boolean isDebugEnabled() {
    verifyWorker();
    return debugEnabled;
  }

  /**
   * Reads the same field as isDebugEnabled.
   */
  public final boolean isUserEnabled() {
    verifyWorker();
    return debugEnabled;
  }

  public final boolean isFirstFlag() {
    verifyWorker();
    return firstFlag;
  }

  /**
   * Reads the same field as isFirstFlag.
   */
  public final boolean isAdsEnabled() {
    verifyWorker();
    return firstFlag;
  }

  /**
   * Reads the value that setFirstOpenTime and setFirstOpenTimestamp write.
   */
  public final long getFirstOpenTime() {
    verifyWorker();
    return firstOpenTime;
  }

  public final void setFirstOpenTimestamp(long firstOpenTime) { setFirstOpenTime(firstOpenTime); }

  /**
   * The version-name aliases go through getAppVersion and setAppVersion, so an empty name is
   * stored as null here too.
   */
  public final String getVersionName() { return getAppVersion(); }

  public final void setVersionName(String versionName) { setAppVersion(versionName); }

  /**
   * This alias and the two after it all write lastBundleEndTime through setLastBundleEndTime.
   */
  public final void setLastBundleEndTimestamp(long lastBundleEndTime) { setLastBundleEndTime(lastBundleEndTime); }

  public final void setLastBundleEnd(long lastBundleEndTime) { setLastBundleEndTime(lastBundleEndTime); }

  public final void setMaxTimestamp(long lastBundleEndTime) { setLastBundleEndTime(lastBundleEndTime); }

  /** A null stored flag counts as enabled. */
  public final boolean isMeasurementEnabled() {
    verifyWorker();
    return measurementEnabled == null || measurementEnabled.booleanValue();
  }

  /** Whether the account check may run for this app: its id-collection (secure id) reporting. */
  public final boolean accountCheckAllowed() { return isSsaidReportingEnabled(); }
}
