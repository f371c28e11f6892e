/*
 * Caches device facts. shouldSkip() computes the time zone offset in minutes and a locale string
 * from the lowercased language and country, and the getters return these values after
 * ensureReady(). isPackageInstalled asks PackageManager about one package and remembers the
 * answer.
 */
package app.measurement;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;

import app.proxy.StringTable;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**

Device information cache: timezone, locale, package presence.

Collects device metadata once and caches for subsequent access:
- Time zone offset (zone plus daylight offset, in minutes)
- Locale info (language, country)
- Whether a package is installed, checked once
  */
  public final class DeviceInfo extends GuardedComponent {
  public long timeZoneOffset;
  public String localeInfo;
  public Boolean packageChecked;
  public AccountManager accountManager;
  public Boolean cachedFlag;
  public long firstOpenTime;

  @Override
  public final boolean shouldSkip() {
  Calendar calendar = Calendar.getInstance();
  TimeUnit timeUnit = TimeUnit.MINUTES;

  // Calendar fields 15 and 16 are ZONE_OFFSET and DST_OFFSET in milliseconds; for example, 3600000
  // plus 3600000 converts to 120 minutes.
  int b = calendar.get(15);
  int d = calendar.get(16);
  long ms = b + d;
  timeZoneOffset = timeUnit.convert(ms, TimeUnit.MILLISECONDS);

  Locale locale = Locale.getDefault();
  String language = locale.getLanguage();
  Locale localeEn = Locale.ENGLISH;
  // Lowercasing with Locale.ENGLISH keeps the result independent of the device's own locale rules.
  String lang = language.toLowerCase(localeEn);
  String country = locale.getCountry().toLowerCase(localeEn);

  localeInfo = android.support.v4.media.b_2.i(android.support.v4.media.b_2.g(country,
  android.support.v4.media.b_2.g(lang, 1)), lang, StringTable.get(1921), country);

  return false;
  }

  public final boolean isPackageInstalled(Context context) {
  if (packageChecked == null) {
  // FALSE is cached before the lookup, so a null PackageManager or a NameNotFoundException leaves
  // false in place, and later calls never retry.
  packageChecked = Boolean.FALSE;
  try {
  PackageManager pm = context.getPackageManager();
  if (pm != null) {
  pm.getPackageInfo(StringTable.get(1922), PackageManager.GET_META_DATA);
  // Reaching this line means getPackageInfo found the package.
  packageChecked = Boolean.TRUE;
  }
  } catch (PackageManager.NameNotFoundException e) {
  }
  }
  // Returns the cached answer; after the first call, the context argument has no effect.
  return packageChecked;
  }

  /**
   * Both getters call ensureReady() before returning fields that only shouldSkip() assigns in this
   * class.
   */
  public final long getTimeZoneOffset() {
  ensureReady();
  return timeZoneOffset;
  }

  public final String getLocaleInfo() {
  ensureReady();
  return localeInfo;
  }

  public final long getFirstOpenTime() {
  ensureInitialized();
  return firstOpenTime;
  }

  public DeviceInfo(AppContext context) {
  super(context);
  }
  }
