package app.measurement;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import checks.Preconditions;

/**
 * Per-app measurement state. Every accessor, including the constructor, checks the task scheduler
 * and calls verifyThread, so this must be used on that thread. Setters raise dirty only when the
 * stored value changes. No method here clears dirty.
 */
public final class SessionState {
  public final AppContext services;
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
  public boolean dirty;
  public boolean isFirstRun;
  public long lastLogTime;
  public String sessionKey;
  public long sessionStart;
  public String appName;
  public String appVersion;
  public long firstOpenTime;
  public ArrayList excludedEvents;
  public String userId;
  public String pendingToken;
  public long engagementTime;
  public String deviceId;
  public long installTime;
  public Boolean measurementEnabled;
  public boolean analyticsEnabled;
  public long lastUpdateTime;
  public long lastSyncTime;
  public long lastPurgeTime;

  /**
   * Needs non-null services and a non-empty appId. Both are checked before any field is written.
   */
  public SessionState(AppContext services, String appId) {
    Preconditions.checkNotNull(services);
    Preconditions.checkNotEmpty(appId);
    this.services = services;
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
    // The |= keeps dirty sticky: setting an unchanged value never clears an earlier change.
    dirty |= (this.lastAbandonTime != lastAbandonTime);
    this.lastAbandonTime = lastAbandonTime;
  }

  public final void setGmpAppId(String gmpAppId) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    // Empty strings are stored as null. Replacing null with "" therefore counts as no change and
    // leaves dirty as it was.
    if (TextUtils.isEmpty(gmpAppId)) {
      gmpAppId = null;
    }
    dirty |= !EventBundleHelper.stringsEqual(this.gmpAppId, gmpAppId);
    this.gmpAppId = gmpAppId;
  }

  public final void setFirebaseInstanceId(String firebaseInstanceId) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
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
    // Negative times are rejected before the thread check, so a bad argument fails even when
    // called off the scheduler thread.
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
    // Same empty-to-null rule as setGmpAppId.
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

  public final void setSessionCount(long sessionCount) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    dirty |= (this.sessionCount != sessionCount);
    this.sessionCount = sessionCount;
  }

  public final void setUserId(String userId) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
    // Same empty-to-null rule as setGmpAppId.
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
    // Null-safe comparison. Null to null is no change. Null to TRUE or FALSE is a change.
    // Otherwise equals decides, so TRUE to null also counts as a change.
    dirty |=
        !(this.measurementEnabled == null && measurementEnabled == null
            ? true
            : this.measurementEnabled == null
                ? false
                : this.measurementEnabled.equals(measurementEnabled));
    this.measurementEnabled = measurementEnabled;
  }

  /**
   * Reads the token, then clears it through setPendingToken so the clearing goes through the same
   * change tracking as any other set.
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
   * Returns the stored list itself, not a copy. Edits made through it do not touch dirty.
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

  /**
   * Unlike the other setters, the field is written only when the value differs. Null to null does
   * nothing. A non-null list is copied, so later edits to the caller's list do not reach this
   * state.
   */
  public final void setExcludedEvents(List list) {
    AppContext.checkInitialized(services.taskScheduler);
    services.taskScheduler.verifyThread();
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
}
