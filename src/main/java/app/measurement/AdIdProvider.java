/*
 * Supplies the advertising id and a hashed form of it, caching the id until an expiry on the
 * elapsed-realtime clock. getAdIdInfo returns the cached id and limit-ad-tracking flag while they
 * are fresh. Otherwise it sets a new expiry from a per-namespace duration setting and asks
 * BeaconClient for a fresh value, falling back to a fixed table string when the id is null or the
 * fetch throws. getHashedAdId builds on getAdIdInfo, digesting the id bytes and formatting the
 * digest as a number.
 */
package app.measurement;

import android.content.Context;
import android.os.SystemClock;
import android.util.Pair;

import app.beacon.BeaconClient;
import app.beacon.BeaconResult;
import app.proxy.StringTable;
import app.storage.Clock;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

/**

Provides the advertising id and its limit-ad-tracking flag.

Implementation:
- BeaconClient.fetch() → BeaconResult(id, limitAdTracking)

Caching:
- The result is kept for a configured time; on a missing id or an error a fallback id is used
  */
  public final class AdIdProvider extends AbstractDbHelper {

  public boolean limitAdTracking;

  public String adId;

  public long adIdExpiry;

  @Override

  public final boolean doInitialize() {
  return false;
  }

  public final String getHashedAdId(String namespace) {
  ensureInitialized();
  Pair<String, Boolean> adIdInfo = getAdIdInfo(namespace);
  String adId = adIdInfo.first;

  MessageDigest em = EventBundleHelper.createDigest();

  // When no digest can be created, the caller gets null instead of a hash.
  if (em == null) {
  return null;
  } else {
  Locale locale = Locale.US;
  Object[] args = new Object[1];
  // Signum 1 makes the digest bytes read as a non-negative number, so a digest whose first byte
  // has its top bit set still formats without a minus sign.
  args[0] = new BigInteger(1, em.digest(adId.getBytes()));
  return String.format(locale, StringTable.get(4216), args);
  }
  }

  public final Pair getAdIdInfo(String param) {
  String zeroId = StringTable.get(4217);
  ensureInitialized();
  Clock clock = getClock();
  clock.getClass();
  long now = SystemClock.elapsedRealtime();
  // The comparison is strict, so when now equals adIdExpiry the cache counts as stale and a new
  // fetch happens.
  if (this.adId != null && now < this.adIdExpiry) {
  return new Pair(this.adId, this.limitAdTracking);
  }
  AppSettings settings = getSettings();
  settings.getClass();
  // The expiry is set before the fetch, so a failed fetch also caches the fallback id until the
  // expiry passes; with a duration of 60000 at now 5000, no refetch happens before 65000.
  this.adIdExpiry =
  settings.getLongFlag(param, FeatureFlags.adIdCacheDuration) + now;
  try {
  Context context = getContext();
  BeaconResult b = BeaconClient.fetch(context);
  this.adId = (String) b.value;
  this.limitAdTracking = b.flag;
  if (adId == null) {
  this.adId = zeroId;
  }
  } catch (Exception e) {
  Logger2 l = getLogger();
  l.exceptionLog.logValue(e, StringTable.get(4218));
  this.adId = zeroId;
  }
  return new Pair(this.adId, this.limitAdTracking);
  }

  public AdIdProvider(AppEventHandler handler) {
  super(handler);
  }
  }
