/*
 * Validates, normalizes and packages event parameters, user properties and result bundles for the
 * measurement code. The name checks return small integer error codes, with 0 meaning valid.
 * filterParams and validateBundleParams apply these codes per key: they record the first failure
 * in the bundle through setCountIfUnset and putErrorInfo, then remove the offending key.
 * normalizeValue coerces values into Long, Double, String or Bundle[], and putTypedValue writes
 * only those types back. generateUniqueId hands out time-seeded random ids until initNonceSeed
 * stores a nonzero seed, then switches to a sequential counter. Several methods require the worker
 * thread through checkWorkerThread.
 */
package app.measurement;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;

import common.AvailabilityChecker;
import handlers.ExternalHandle;
import checks.Preconditions;
import app.data.CompatUtils2;
import app.data.LookupTables;
import app.data.TextTables;
import data.ParamNameTables;
import packages.PackageInspector;
import app.proxy.StringTable;
import app.tasks.DispatchTask;

import com.google.android.gms.internal.measurement.b9;
import com.google.android.gms.internal.measurement.f7;
import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.internal.measurement.ParamNameIterator;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicLong;

import javax.security.auth.x500.X500Principal;

public final class EventBundleHelper extends GuardedComponent {

    /**
     * isAllowedParamName checks these prefixes before any table lookup. A name that starts with
     * any of them is rejected, even when the caller passes no tables.
     */
    public static final String[] reservedPrefixes = {StringTable.get(17890), StringTable.get(17888), StringTable.get(17889)};

    public static final String[] reservedNames = {StringTable.get(17891)};

    /**
     * Null until getSecureRandom first runs. That method only runs on the worker thread, so the
     * lazy creation needs no lock.
     */
    public SecureRandom secureRandom;

    /**
     * Zero means no seed has been stored, and generateUniqueId then uses its random path. Any
     * other value is the next sequential id. The counter is also the lock object for both id
     * paths.
     */
    public final AtomicLong nextId = new AtomicLong(0L);

    /**
     * Added to each random id on the unseeded path and incremented under the nextId lock. Two
     * calls that land on the same time-derived seed therefore still return different values.
     */
    public int nonceCounter;

    /**
     * Null until getServiceVersion first computes it. After that it is reused for the life of this
     * object and never refreshed.
     */
    public Integer cachedServiceVersion = null;

    public EventBundleHelper(AppContext appServices) {
        super(appServices);
    }

    /**
     * Reads the bytes big-endian: {0x01, 0x02} gives 0x0102 = 258. A null or empty array is
     * rejected by the Preconditions checks. For longer arrays the leading bytes beyond the last
     * eight are ignored.
     */
    public static long bytesToLong(byte[] bytes) {
        Preconditions.checkNotNull(bytes);
        int shift = 0;
        Preconditions.checkArgument(bytes.length > 0);
        long result = 0L;
        // Reads at most the last eight bytes, the last byte being the least significant.
        for (int i = bytes.length - 1; i >= 0 && i >= bytes.length - 8; i--) {
            // Masking with 0xff stops sign extension. Without it, a byte such as 0x80 would become
            // a negative long and set every higher bit of the result.
            result += (bytes[i] & 0xffL) << shift;
            shift += 8;
        }
        return result;
    }

    /**
     * Each attribute becomes one entry, with the string value preferred over the long and the long
     * over the double. An attribute whose three values are all null adds nothing. If two
     * attributes share a name, the later one overwrites the earlier one. A null list yields an
     * empty bundle.
     */
    public static Bundle listToBundle(List<UserAttribute> persistedList) {
        Bundle bundle = new Bundle();
        if (persistedList == null) {
            return bundle;
        }
        Iterator<UserAttribute> iterator = persistedList.iterator();
        while (iterator.hasNext()) {
            UserAttribute attribute = iterator.next();
            String underlyingValue = attribute.stringValue;
            String name = attribute.name;

            if (underlyingValue != null) {
                bundle.putString(name, underlyingValue);
            } else {
                Long mLong = attribute.longValue;
                if (mLong != null) {
                    bundle.putLong(name, mLong.longValue());
                } else {
                    Double mDouble = attribute.doubleValue;
                    if (mDouble != null) {
                        bundle.putDouble(name, mDouble);
                    }
                }
            }
        }
        return bundle;
    }

    /**
     * Length is counted in code points, so a surrogate pair counts as one. For example, with
     * maxLength 3 and "abcdef", the result is "abc" plus the table suffix when needsExclude is
     * true, and null when it is false. The suffix can push the result past maxLength.
     */
    public static String truncate(int maxLength, String content, boolean needsExclude) {
        if (content == null) {
            return null;
        }
        if (content.codePointCount(0, content.length()) > maxLength) {
            if (!needsExclude) return null;
            return String.valueOf(content.substring(0, content.offsetByCodePoints(0, maxLength))).concat(StringTable.get(17892));
        }
        return content;
    }

    /**
     * Writes nothing unless setCountIfUnset actually stored errorCode, so the name and length
     * always describe the first error recorded in the bundle. The name is cut to 40 code points
     * with a suffix. The length is the UTF-16 length and is written only for text values, so
     * passing Boolean.FALSE or null omits it.
     */
    public static void putErrorInfo(Bundle bundle, int errorCode, String name, Object value) {
        if (setCountIfUnset(errorCode, bundle)) {
            bundle.putString(StringTable.get(17893), truncate(40, name, true));
            if (value != null && (value instanceof String || value instanceof CharSequence)) {
                bundle.putLong(StringTable.get(17894), String.valueOf(value).length());
            }
        }
    }

    public static boolean hasRecognizedExtra(Intent intent) {
        // A missing extra reads as null, and null never equals any of the three constants, so the
        // method then returns false.
        String stringExtra = intent.getStringExtra(StringTable.get(17895));
        return StringTable.get(17896).equals(stringExtra) || StringTable.get(17897).equals(stringExtra)
                || StringTable.get(17898).equals(stringExtra);
    }

    public static boolean isBundleArray(Object obj) {
        // A single Bundle and an ArrayList of any element type also count here. validateParam
        // routes all three kinds through its container path.
        return obj instanceof Parcelable[] || obj instanceof ArrayList || obj instanceof Bundle;
    }

    /**
     * Names that do not start with an underscore count as public, and so does one specific
     * underscore name. These are the names counted against the parameter caps. An empty name is
     * rejected by checkNotEmpty.
     */
    public static boolean isPublicName(String name) {
        Preconditions.checkNotEmpty(name);
        return name.charAt(0) != '_' || StringTable.get(17899).equals(name);
    }

    /**
     * Compares the first pair when both values are non-empty; otherwise the result depends on the
     * second pair. Both first values empty: if either second value is empty, the result is whether
     * value4 is non-empty, else whether value3 and value4 differ. Only value1 non-empty: an empty
     * value4 gives false, else the result is true when value3 is empty or differs from value4.
     * Only value2 non-empty: true when value3 is empty or differs. So ("", "", "x", "x") gives
     * false and ("a", "b", any, any) gives true.
     */
    public static boolean valuesDiffer(String value1, String value2, String value3, String value4) {
        boolean oneEmpty1 = TextUtils.isEmpty(value1);
        boolean oneEmpty2 = TextUtils.isEmpty(value2);
        if (!oneEmpty1 && !oneEmpty2) {
            return !value1.equals(value2);
        }
        if (oneEmpty1 && oneEmpty2) {
            if (TextUtils.isEmpty(value3) || TextUtils.isEmpty(value4)) {
                return !TextUtils.isEmpty(value4);
            }
            return !value3.equals(value4);
        } else if (!oneEmpty1 && oneEmpty2) {
            if (TextUtils.isEmpty(value4)) return false;
            return TextUtils.isEmpty(value3) || !value3.equals(value4);
        } else {
            return TextUtils.isEmpty(value3) || !value3.equals(value4);
        }
    }

    /**
     * Two nulls count as equal, and a null on only one side counts as unequal. The a-null case is
     * handled first so that equals is only called on a non-null receiver.
     */
    public static boolean stringsEqual(String a, String b) {
        if (a == null && b == null) {
            return true;
        }
        if (a == null) {
            return false;
        }
        return a.equals(b);
    }

    /**
     * Uses exact, case-sensitive matching through stringsEqual, so a null name matches only a null
     * entry. The table itself must be non-null.
     */
    public static boolean matchesAny(String name, String[] names) {
        Preconditions.checkNotNull(names);
        for (String prefix : names) {
            if (stringsEqual(name, prefix)) return true;
        }
        return false;
    }

    public static byte[] parcelToBytes(Parcelable parcel) {
        if (parcel == null) {
            return null;
        }
        // The Parcel comes from the platform pool. The finally block returns it through recycle
        // even when writeToParcel throws.
        Parcel p = Parcel.obtain();
        try {
            parcel.writeToParcel(p, 0);
            return p.marshall();
        } finally {
            p.recycle();
        }
    }

    /**
     * Builds one bundle per conditional event. The trigger name and each of the timed-out,
     * triggered and expired events appear only when present; an event's params are copied in only
     * when it has them, through copyParams. A null list yields an empty list, not null.
     */
    public static ArrayList toBundleList(List<ConditionalEvent> eventList) {
        if (eventList == null) {
            return new ArrayList(0);
        }
        ArrayList<Parcelable> bundleList = new ArrayList(eventList.size());
        for (ConditionalEvent event : eventList) {
            Bundle bundle = new Bundle();
            String str = event.appId;
            bundle.putString(StringTable.get(17900), str);
            bundle.putString(StringTable.get(17901), event.origin);
            bundle.putLong(StringTable.get(17902), event.creationTimestamp);
            bundle.putString(StringTable.get(17903), event.property.name);
            CompatUtils2.putBundleValue(bundle, event.property.getValue());
            bundle.putBoolean(StringTable.get(17904), event.active);
            String str2 = event.triggerEventName;
            if (str2 != null) {
                bundle.putString(StringTable.get(17905), str2);
            }
            EventParcel timeoutEvent = event.timedOutEvent;
            if (timeoutEvent != null) {
                bundle.putString(StringTable.get(17906), timeoutEvent.name);
                EventParams timeoutParams = timeoutEvent.params;
                if (timeoutParams != null) {
                    Bundle timeoutBundle = timeoutParams.copyParams();
                    bundle.putBundle(StringTable.get(17907), timeoutBundle);
                }
            }
            bundle.putLong(StringTable.get(17908), event.triggerTimeout);
            EventParcel triggerEvent = event.triggeredEvent;
            if (triggerEvent != null) {
                bundle.putString(StringTable.get(17909), triggerEvent.name);
                EventParams triggerParams = event.triggeredEvent.params;
                if (triggerParams != null) {
                    Bundle triggerBundle = triggerParams.copyParams();
                    bundle.putBundle(StringTable.get(17910), triggerBundle);
                }
            }
            long j3 = event.property.timestamp;
            bundle.putLong(StringTable.get(17911), j3);
            bundle.putLong(StringTable.get(17912), event.timeToLive);
            EventParcel expiryEvent = event.expiredEvent;
            if (expiryEvent != null) {
                bundle.putString(StringTable.get(17913), expiryEvent.name);
                EventParams expiryParams = expiryEvent.params;
                if (expiryParams != null) {
                    Bundle expiryBundle = expiryParams.copyParams();
                    bundle.putBundle(StringTable.get(17914), expiryBundle);
                }
            }
            bundleList.add(bundle);
        }
        return bundleList;
    }

    /**
     * Bundle.getLong returns 0 for a missing key, so 0 means unset and only the first nonzero code
     * sticks. For example, storing 3 returns true, and a later call with 5 returns false and
     * leaves 3. Storing 0 leaves the key looking unset. A null bundle returns false.
     */
    public static boolean setCountIfUnset(int value, Bundle bundle) {
        if (bundle == null) {
            return false;
        }
        if (bundle.getLong(StringTable.get(17915)) == 0L) {
            bundle.putLong(StringTable.get(17915), value);
            return true;
        }
        return false;
    }

    public static boolean hasSpecialPrefix(String name) {
        // Null or empty names return false. Names with this prefix get the 256 length limit in
        // normalizeParamValue and validateParam.
        return !TextUtils.isEmpty(name) && name.startsWith(StringTable.get(17916));
    }

    public static MessageDigest createDigest() {
        // The algorithm lookup is attempted at most twice. If both attempts throw
        // NoSuchAlgorithmException, the exception is swallowed and null is returned, so callers
        // must handle null.
        for (int i = 0; i < 2; ++i) {
            try {
                MessageDigest digest = MessageDigest.getInstance(StringTable.get(17917));
                if (digest != null) {
                    return digest;
                }
            } catch (NoSuchAlgorithmException ignored) {
            }
        }
        return null;
    }

    /**
     * Sums only the lengths of Parcelable[] values under the keys the iterator yields. ArrayList
     * values and single bundles add nothing. Null params give 0.
     */
    public static long countParcelableItems(EventParams params) {
        if (params == null) {
            return 0L;
        }
        long length = 0L;

        ParamNameIterator iterator = new ParamNameIterator(params);
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            Object parcelables = params.bundle.get(key);
            if (!(parcelables instanceof Parcelable[])) continue;
            length += ((android.os.Parcelable[]) parcelables).length;
        }
        return length;
    }

    /**
     * Returns null when the URI is null, or when all four primary query values are empty. Those
     * four are read only for hierarchical URIs, so an opaque URI returns null before any other
     * read. Otherwise every non-empty value is copied in. An UnsupportedOperationException from
     * the Uri is logged as a warning and also yields null.
     */
    public final Bundle extractUriParams(Uri uri) {
        if (uri == null) {
            return null;
        }

        Bundle bundle = new Bundle();
        String queryParameter = null, queryParameter3 = queryParameter, queryParameter1 = null, queryParameter2 = null;
        String keyId = StringTable.get(17918);
        try {
            if (uri.isHierarchical()) {
                queryParameter = uri.getQueryParameter(StringTable.get(17919));
                queryParameter1 = uri.getQueryParameter(StringTable.get(17920));
                queryParameter2 = uri.getQueryParameter(StringTable.get(17921));
                queryParameter3 = uri.getQueryParameter(keyId);
            }
            if (TextUtils.isEmpty(queryParameter) && TextUtils.isEmpty(queryParameter1)
                    && TextUtils.isEmpty(queryParameter2) && TextUtils.isEmpty(queryParameter3)) {
                return null;
            }
            // Each of the four primary values is written only when non-empty. Empty values leave
            // no key in the result at all.
            if (!TextUtils.isEmpty(queryParameter)) {
                bundle.putString(StringTable.get(17922), queryParameter);
            }
            if (!TextUtils.isEmpty(queryParameter1)) {
                bundle.putString(StringTable.get(17923), queryParameter1);
            }
            if (!TextUtils.isEmpty(queryParameter2)) {
                bundle.putString(StringTable.get(17924), queryParameter2);
            }
            if (!TextUtils.isEmpty(queryParameter3)) {
                bundle.putString(keyId, queryParameter3);
            }
            String queryParameter4 = uri.getQueryParameter(StringTable.get(17925));
            if (!TextUtils.isEmpty(queryParameter4)) {
                bundle.putString(StringTable.get(17926), queryParameter4);
            }
            String queryParameter5 = uri.getQueryParameter(StringTable.get(17927));
            if (!TextUtils.isEmpty(queryParameter5)) {
                bundle.putString(StringTable.get(17928), queryParameter5);
            }
            // The last three optional values are stored under the same key they were read from,
            // while the two before them are stored under separate keys.
            String queryParameter6 = uri.getQueryParameter(StringTable.get(17929));
            if (!TextUtils.isEmpty(queryParameter6)) {
                bundle.putString(StringTable.get(17929), queryParameter6);
            }
            String queryParameter7 = uri.getQueryParameter(StringTable.get(17930));
            if (!TextUtils.isEmpty(queryParameter7)) {
                bundle.putString(StringTable.get(17930), queryParameter7);
            }
            String queryParameter8 = uri.getQueryParameter(StringTable.get(17931));
            if (!TextUtils.isEmpty(queryParameter8)) {
                bundle.putString(StringTable.get(17931), queryParameter8);
            }
            return bundle;
        } catch (UnsupportedOperationException e) {
            logger().warningLog.logValue(e, StringTable.get(17932));
            return null;
        }
    }

    /**
     * Returns a new bundle and leaves the input untouched. Each value passes through
     * normalizeParamValue, and values that come back null are logged and omitted. That covers null
     * values, unsupported types and overlong text that is not truncated. A null input gives an
     * empty bundle.
     */
    public final Bundle sanitizeBundle(Bundle bundle) {
        Bundle target = new Bundle();
        if (bundle != null) {
            Iterator<String> iterator = bundle.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = normalizeParamValue(bundle.get(key), key);
                if (value == null) {
                    logger().droppedDataLog.logValue(logFormatter().formatParamName(key), StringTable.get(17933));
                } else {
                    putTypedValue(target, key, value);
                }
            }
        }
        return target;
    }

    /**
     * Works on a copy of params. Keys in restrictedParams skip the name checks. A name error
     * records its code and drops the key; code 3 also records the length of the key. Passing
     * isSpecialEvent as the recursion flag means bundle-array values are only accepted for events
     * in TABLE_FOURTH; other events get code 21. Public keys past the configured maximum are
     * dropped with code 5. A null params returns null.
     */
    public final Bundle filterParams(String str, String eventName, Bundle params, List<String> restrictedParams, boolean shouldSanitize) {
        boolean isSpecialEvent = matchesAny(eventName, TextTables.TABLE_FOURTH);
        if (params == null) {
            return null;
        }

        Bundle filteredParams = new Bundle(params);
        int maxParams = config().getMaxParamCount();
        int publicParamCount = 0;

        // With the flag on, keys are visited alphabetically, so the keys dropped past the cap are
        // the alphabetically last public ones. Without it, the bundle's own key order decides.
        Set<String> keys = config().isEnabled(str, FeatureFlags.SORTED_PARAM_KEYS)
                ? new TreeSet<>(params.keySet())
                : params.keySet();
        for (String key : keys) {
            int errorCode = 0;
            if (restrictedParams != null && restrictedParams.contains(key)) {
                errorCode = 0;
            } else {
                if (shouldSanitize) {
                    errorCode = getEventNameError(key);
                }
                if (errorCode == 0) {
                    errorCode = getUserParamNameError(key);
                }
            }
            if (errorCode != 0) {
                putErrorInfo(filteredParams, errorCode, key, errorCode == 3 ? key : null);
                filteredParams.remove(key);
                continue;
            }

            // The value is read from the original params, while validateParam writes any trimmed
            // array into filteredParams.
            Object originalVal = params.get(key);
            int typeValidationResult = validateParam(str, eventName, key, originalVal, filteredParams, restrictedParams, shouldSanitize, isSpecialEvent);
            // Code 17 means the array was cut to 200 elements and the key stays. Boolean.FALSE is
            // passed so no length is recorded.
            if (typeValidationResult == 17) {
                putErrorInfo(filteredParams, typeValidationResult, key, Boolean.FALSE);
            } else if (typeValidationResult != 0 && !StringTable.get(17934).equals(key)) {
                String errorName = typeValidationResult == 21 ? eventName : key;
                putErrorInfo(filteredParams, typeValidationResult, errorName, params.get(key));
                filteredParams.remove(key);
                continue;
            }

            // Restricted keys also count toward the cap if they are public.
            if (isPublicName(key)) {
                publicParamCount++;
                if (publicParamCount > maxParams) {
                    String logMsg = new StringBuilder(48).append(StringTable.get(17935)).append(maxParams).append(StringTable.get(17936)).toString();
                    logger().validationLog.logPair(logMsg, logFormatter().formatEventName(eventName), logFormatter().formatBundle(params));
                    setCountIfUnset(5, filteredParams);
                    filteredParams.remove(key);
                }
            }
        }

        return filteredParams;
    }

    /**
     * An empty name gives null. A name that fails getParamNameError is logged and causes an
     * IllegalArgumentException. The base bundle is copied, so the caller's bundle is not changed.
     * The origin goes in under a key that is passed as the only restricted name, so that key
     * bypasses the name checks. The recursion flag is false, so bundle arrays are rejected with
     * code 21. With shouldSanitize, values are also normalized by sanitizeBundle.
     */
    public final EventParcel createEvent(long mTimestamp, Bundle base, String appId, String eventName, String origin, boolean shouldSanitize, boolean strictNamingCheck) {
        if (TextUtils.isEmpty(eventName)) {
            return null;
        }

        int paramError = getParamNameError(eventName, strictNamingCheck);
        if (paramError == 0) {
            Bundle eventBundle = base != null ? new Bundle(base) : new Bundle();
            Bundle filteredBundle;

            String keyId = StringTable.get(17937);

            eventBundle.putString(keyId, origin);
            filteredBundle = filterParams(appId, eventName, eventBundle, Collections.singletonList(keyId), false);
            Bundle result;

            if (shouldSanitize) {
                result = sanitizeBundle(filteredBundle);
            } else {
                result = filteredBundle;
            }
            return new EventParcel(eventName, new EventParams(result), origin, mTimestamp);
        } else {
            logger().errorLog.logValue(logFormatter().formatPropertyName(eventName), StringTable.get(17938));
            throw new IllegalArgumentException();
        }
    }

    /**
     * Byte, Short and Integer become Long, Boolean becomes 1 or 0, and Float becomes Double; for
     * example, 0.1f becomes 0.10000000149011612. Text goes through truncate, so it becomes null
     * when too long and truncateLongValues is false. Bundle arrays are accepted only when
     * allowBundleArrays is set. Any other type, including an ArrayList, gives null.
     */
    public final Object normalizeValue(int maxLength, Object value, boolean truncateLongValues, boolean allowBundleArrays) {
        if (value == null) {
            return null;
        }
        if (value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Integer) {
            return (long) ((Integer) value).intValue();
        }
        if (value instanceof Byte) {
            return (long) ((Byte) value).byteValue();
        }
        if (value instanceof Short) {
            return (long) ((Short) value).shortValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue() ? 1L : 0L;
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof String || value instanceof Character || value instanceof CharSequence) {
            return truncate(maxLength, String.valueOf(value), truncateLongValues);
        }
        if (allowBundleArrays && (value instanceof Bundle[] || value instanceof Parcelable[])) {
            ArrayList<Bundle> list = new ArrayList<>();
            // Elements that are not bundles are skipped. Bundles are sanitized recursively, and
            // those left empty are dropped, so the result can be shorter than the input or empty.
            for (Parcelable parcelable : (Parcelable[]) value) {
                if (parcelable instanceof Bundle) {
                    Bundle bundle = sanitizeBundle((Bundle) parcelable);
                    if (bundle != null && !bundle.isEmpty()) {
                        list.add(bundle);
                    }
                }
            }
            return list.toArray(new Bundle[list.size()]);
        }
        return null;
    }

    public final Object normalizeParamValue(Object obj, String str) {
        // One specific key gets 256 code points and truncation. Names with the special prefix get
        // 256 without truncation. All others get 100 without truncation, so overlong text becomes
        // null and is dropped by sanitizeBundle.
        return !StringTable.get(17939).equals(str) ? normalizeValue(!hasSpecialPrefix(str) ? 100 : 256, obj, false, true) : normalizeValue(256, obj, true, true);
    }

    /**
     * A missing key reads as 0. A nonzero existing value is logged as a warning but is still added
     * to: 5 plus a count of 3 stores 8.
     */
    public final void incrementLongParam(Bundle bundle, long count) {
        String kt = StringTable.get(17940);
        long incrementedValue = bundle.getLong(kt);
        if (incrementedValue != 0L) {
            logger().warningLog.logValue(incrementedValue, StringTable.get(17941));
        }
        bundle.putLong(kt, incrementedValue + count);
    }

    /**
     * Keys already in bundle keep their values. Missing ones go through putTypedValue, so only
     * Long, String, Double and Bundle[] values are copied. bundle must be non-null because
     * containsKey is called on it, while a null params is a no-op.
     */
    public final void copyMissingParams(Bundle bundle, Bundle params) {
        if (params == null) {
            return;
        }
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String name = iterator.next();
            if (bundle.containsKey(name)) {
                continue;
            }
            bundleHelper().putTypedValue(bundle, name, params.get(name));
        }
    }

    /**
     * Writes only the four supported types. Anything else, including null, is logged with its
     * simple class name and skipped. Nothing is logged when the key is null. A null bundle is a
     * no-op.
     */
    public final void putTypedValue(Bundle bundle, String str, Object obj) {
        if (bundle == null) {
            return;
        }
        if (obj instanceof Long) {
            bundle.putLong(str, ((Long) obj).longValue());
        } else if (obj instanceof String) {
            bundle.putString(str, String.valueOf(obj));
        } else if (obj instanceof Double) {
            bundle.putDouble(str, ((Double) obj).doubleValue());
        } else if (obj instanceof Bundle[]) {
            bundle.putParcelableArray(str, (Bundle[]) obj);
        } else if (str != null) {
            String typeName = obj != null ? obj.getClass().getSimpleName() : null;
            logger().droppedDataLog.logPair(StringTable.get(17942), logFormatter().formatParamName(str), typeName);
        }
    }

    /**
     * Wraps the value in a one-entry bundle under a fixed key and passes it to the receiver. A
     * RemoteException is logged as a warning after requireInitialized confirms the logger, and is
     * not rethrown, so the caller cannot tell delivery failed.
     */
    public final void sendIntResult(BundleReceiver receiver, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(StringTable.get(17943), value);
        try {
            receiver.g(bundle);
        } catch (RemoteException e) {
            AppContext.requireInitialized(services.logger);
            services.logger.warningLog.logValue(e, StringTable.get(17944));
        }
    }

    /**
     * Uses the same delivery and RemoteException handling as sendIntResult, with a long stored
     * under its own key.
     */
    public final void sendLongResult(BundleReceiver receiver, long value) {
        Bundle bundle = new Bundle();
        bundle.putLong(StringTable.get(17945), value);
        try {
            receiver.g(bundle);
        } catch (RemoteException remoteException) {
            AppContext.requireInitialized(services.logger);
            services.logger.warningLog.logValue(remoteException, StringTable.get(17946));
        }
    }

    /**
     * The list is stored with putParcelableArrayList, so its elements are expected to be
     * Parcelable, typically the bundles built by toBundleList.
     */
    public final void sendListResult(BundleReceiver receiver, ArrayList arrayList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(StringTable.get(17947), arrayList);
        try {
            receiver.g(bundle);
        } catch (RemoteException remoteException) {
            AppContext.requireInitialized(services.logger);
            services.logger.warningLog.logValue(remoteException, StringTable.get(17948));
        }
    }

    /**
     * Delivers a boolean result with the same swallow-and-log handling of RemoteException.
     */
    public final void sendBooleanResult(BundleReceiver receiver, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringTable.get(17949), value);
        try {
            receiver.g(bundle);
        } catch (RemoteException exception) {
            AppContext.requireInitialized(services.logger);
            services.logger.warningLog.logValue(exception, StringTable.get(17950));
        }
    }

    /**
     * Delivers a byte array result under its own key with the same error handling.
     */
    public final void sendBytesResult(BundleReceiver receiver, byte[] bytes) {
        Bundle bundle = new Bundle();
        bundle.putByteArray(StringTable.get(17951), bytes);
        try {
            receiver.g(bundle);
        } catch (RemoteException exception) {
            AppContext.requireInitialized(services.logger);
            services.logger.warningLog.logValue(exception, StringTable.get(17952));
        }
    }

    /**
     * Modifies the envelope's bundle in place. Keys are copied into a TreeSet first, because
     * removing from the live keySet while iterating it would throw
     * ConcurrentModificationException. Public keys are counted in alphabetical order; with
     * maxParams 2 and public keys a, b, c, only c is removed, and code 5 is stored if no code
     * exists yet. Underscore keys are neither counted nor removed.
     */
    public final void trimExcessParams(EventEnvelope envelope, int maxParams) {
        Bundle params = (Bundle) envelope.source;
        Set<String> keys = params.keySet();
        int publicParamCount = 0;

        TreeSet<String> sortedKeys = new TreeSet<>(keys);
        for (String key : sortedKeys) {
            if (!isPublicName(key)) continue;
            publicParamCount++;
            if (publicParamCount > maxParams) {
                String message = new StringBuilder(48).append(StringTable.get(17953)).append(maxParams).append(StringTable.get(17954)).toString();
                String eventName = logFormatter().formatEventName((String) envelope.primary);
                String paramsString = logFormatter().formatBundle(params);
                logger().validationLog.logPair(message, eventName, paramsString);
                setCountIfUnset(5, params);
                params.remove(key);
            }
        }
    }

    /**
     * Delegates with a null target string, so reportEventInternal takes its empty-target branches.
     */
    public final void reportEvent(ExternalHandle externalAnalytics, int i, String str, String str2, int i2) {
        reportEventInternal(externalAnalytics, null, i, str, str2, i2);
    }

    /**
     * Builds the error bundle: the code goes in first through setCountIfUnset, then a name/value
     * pair only if both are non-empty, then the numeric value only for codes 2, 6 and 7. With the
     * callback flag on, kind 19 logs through the AppMeasurementImpl target, or throws
     * IllegalStateException if str is non-empty. Any other kind logs an error when str is empty,
     * or posts a DispatchTask with code 15. With the flag off, it logs through
     * services.measurementImpl after requireActive.
     */
    public final void reportEventInternal(ExternalHandle externalAnalytics, String str, int errorType, String paramName, String paramValue, int value) {
        Bundle extraParams = new Bundle();
        setCountIfUnset(errorType, extraParams);
        if (!TextUtils.isEmpty(paramName) && !TextUtils.isEmpty(paramValue)) {
            extraParams.putString(paramName, paramValue);
        }
        if (errorType == 6 || errorType == 7 || errorType == 2) {
            extraParams.putLong(StringTable.get(17955), value);
        }
        f7.b.a();
        if (config().isEnabled((String) null, FeatureFlags.ERROR_EVENT_CALLBACK)) {
            int eventType = externalAnalytics.kind;
            Object analyticsObject = externalAnalytics.target;
            switch (eventType) {
                case 19: {
                    AppMeasurementImpl measurementImpl = (AppMeasurementImpl) analyticsObject;
                    if (TextUtils.isEmpty(str)) {
                        measurementImpl.logEvent(StringTable.get(17957), StringTable.get(17956), extraParams);
                        break;
                    } else {
                        throw new IllegalStateException(StringTable.get(17958));
                    }
                }
                default: {
                    AppEventHandler eventHandler = (AppEventHandler) analyticsObject;
                    if (TextUtils.isEmpty(str)) {
                        Logger2 handlerLogger = eventHandler.app.logger;
                        AppContext.requireInitialized(handlerLogger);
                        handlerLogger.errorLog.log(StringTable.get(17959));
                    } else {
                        eventHandler.getScheduler().post(new DispatchTask(externalAnalytics, str, extraParams, 15));
                    }
                    return;
                }
            }
        } else {
            AppMeasurementImpl measurementImpl = services.measurementImpl;
            AppContext.requireActive(measurementImpl);
            measurementImpl.logEvent(StringTable.get(17957), StringTable.get(17956), extraParams);
        }
    }

    /**
     * Takes the string before the receiver, unlike the other send methods. Otherwise it uses the
     * same delivery and RemoteException handling.
     */
    public final void sendStringResult(String str, BundleReceiver receiver) {
        Bundle bundle = new Bundle();
        bundle.putString(StringTable.get(17960), str);
        try {
            receiver.g(bundle);
        } catch (RemoteException remoteException) {
            AppContext.requireInitialized(services.logger);
            services.logger.warningLog.logValue(remoteException, StringTable.get(17961));
        }
    }

    /**
     * Validates a nested bundle in place, iterating a sorted copy of the keys so removals are
     * allowed. Keys in list skip the name checks, and z adds the stricter event-name check. A
     * value that is itself a container is logged and given code 22, so containers never nest
     * further. Other values go through validateParam with recursion off.
     */
    public final void validateBundleParams(String str, String str2, String str3, Bundle bundle, List<String> list, boolean z) {
        if (bundle == null) {
            return;
        }
        int i = 0;

        for (String key : new TreeSet<>(bundle.keySet())) {
            int errorCode = 0;
            boolean allow = list != null && list.contains(key);
            if (allow) {
                errorCode = 0;
            } else {
                if (z) {
                    errorCode = getEventNameError(key);
                }

                if (errorCode == 0) {
                    errorCode = getUserParamNameError(key);
                }
            }
            if (errorCode != 0) {
                putErrorInfo(bundle, errorCode, key, errorCode == 3 ? key : null);
                bundle.remove(key);
                continue;
            }
            int validationResult;
            if (isBundleArray(bundle.get(key))) {
                logger().droppedDataLog.logTriple(StringTable.get(17962), str2, str3, key);
                validationResult = 22;
            } else {
                validationResult = validateParam(str, str2, key, bundle.get(key), bundle, list, z, false);
            }

            // A nonzero result records the error and falls through to the removal below. The one
            // exempt key instead goes to the counting branch.
            if (validationResult != 0 && !StringTable.get(17963).equals(key)) {
                putErrorInfo(bundle, validationResult, key, bundle.get(key));
            } else {
                if (!isPublicName(key) || matchesAny(key, ParamNameTables.UNCOUNTED_PARAM_NAMES) || ++i <= 0) {
                    continue;
                }
                logger().validationLog.logPair(StringTable.get(17964), logFormatter().formatEventName(str2), logFormatter().formatBundle(bundle));
                setCountIfUnset(23, bundle);
            }
            bundle.remove(key);
        }
    }

    /**
     * Returns false for null or for more than i code points, logging which case failed. For
     * example, with i set to 40, a 41-code-point name fails. str is only the log tag.
     */
    public final boolean isValidValueLength(String str, int i, String str2) {
        if (str2 == null) {
            logger().validationLog.logValue(str, StringTable.get(17965));
            return false;
        } else if (str2.codePointCount(0, str2.length()) > i) {
            logger().validationLog.logTriple(StringTable.get(17966), str, Integer.valueOf(i), str2);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The first code point must be a letter, so a leading underscore fails here, though
     * isValidParamNameFormat allows it. The rest may be letters, digits or underscore (95). The
     * loop steps by charCount so supplementary characters count as one. "a_1" passes, while "_a"
     * and "a-b" fail.
     */
    public final boolean isValidEventName(String str, String str2) {
        if (str2 == null) {
            logger().validationLog.logValue(str, StringTable.get(17967));
            return false;
        } else if (str2.length() == 0) {
            logger().validationLog.logValue(str, StringTable.get(17968));
            return false;
        } else if (!Character.isLetter(str2.codePointAt(0))) {
            logger().validationLog.logPair(StringTable.get(17969), str, str2);
            return false;
        } else {
            int length = str2.length();
            int codePoint;
            for (int offset = Character.charCount(str2.codePointAt(0)); offset < length; offset += Character.charCount(codePoint)) {
                codePoint = str2.codePointAt(offset);
                if (codePoint != 95 && !Character.isLetterOrDigit(codePoint)) {
                    logger().validationLog.logPair(StringTable.get(17970), str, str2);
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Null and the numeric and Boolean wrappers pass with no limit. Text passes when it has at
     * most i code points. Every other type fails, including bundles and arrays, which is what
     * sends containers to validateParam's recursive path. The drop log reports the UTF-16 length.
     */
    public final boolean isValidParamValue(String str, String str2, int i, Object obj) {
        if (obj == null) {
            return true;
        } else if ((obj instanceof Long) || (obj instanceof Float) || (obj instanceof Integer) || (obj instanceof Byte) || (obj instanceof Short) || (obj instanceof Boolean) || (obj instanceof Double)) {
            return true;
        } else if ((!(obj instanceof String)) && (!(obj instanceof Character)) && (!(obj instanceof CharSequence))) {
            return false;
        } else {
            String valueStr = String.valueOf(obj);
            if (valueStr.codePointCount(0, valueStr.length()) > i) {
                logger().droppedDataLog.logTriple(StringTable.get(17971), str, str2, Integer.valueOf(valueStr.length()));
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * A non-empty first id must match the table pattern. When it is empty and the flag is on, a
     * non-empty third id is accepted without checking the second. Otherwise the second id must be
     * non-empty and match the same pattern. The mismatch and missing-id logs appear only when
     * services.configuredAppId is empty; a mismatched second id is always logged.
     */
    public final boolean isValidIdentifiers(String str, String str2, String str3) {
        if (!TextUtils.isEmpty(str)) {
            Preconditions.checkNotNull(str);
            if (!str.matches(StringTable.get(17972))) {
                if (TextUtils.isEmpty(services.configuredAppId)) {
                    logger().validationLog.logValue(Logger2.wrapValue(str), StringTable.get(17973));
                }
                return false;
            }
            return true;
        } else {
            b9.b();
            if (config().isEnabled((String) null, FeatureFlags.ALTERNATE_ID_ACCEPTED) && !TextUtils.isEmpty(str3)) {
                return true;
            } else if (TextUtils.isEmpty(str2)) {
                if (TextUtils.isEmpty(services.configuredAppId)) {
                    logger().validationLog.log(StringTable.get(17975));
                }
                return false;
            } else {
                Preconditions.checkNotNull(str2);
                if (!str2.matches(StringTable.get(17972))) {
                    logger().validationLog.logValue(Logger2.wrapValue(str2), StringTable.get(17974));
                    return false;
                }
                return true;
            }
        }
    }

    /**
     * Rejects null names and names with a reserved prefix. A name found in validNames is rejected
     * unless it also appears in the exception table, which is the reservedNames parameter and not
     * the static field. In strict mode, a name in both TABLE_FIRST and TABLE_SECOND is allowed;
     * without strict mode it is rejected.
     */
    public final boolean isAllowedParamName(String str, String eventName, String[] validNames, String[] reservedNames) {
        if (eventName == null) {
            logger().validationLog.logValue(str, StringTable.get(17976));
            return false;
        }

        boolean hasReservedPrefix = false;
        for (String aReservedPrefix : reservedPrefixes) {
            if (eventName.startsWith(aReservedPrefix)) {
                hasReservedPrefix = true;
                break;
            }
        }

        if (hasReservedPrefix) {
            logger().validationLog.logPair(StringTable.get(17977), str, eventName);
            return false;
        }
        if (validNames != null && matchesAny(eventName, validNames) && (reservedNames == null || !matchesAny(eventName, reservedNames))) {
            logger().validationLog.logPair(StringTable.get(17978), str, eventName);
            return false;
        }

        return true;
    }

    /**
     * Picks one of two log tags depending on the key and checks the value against getMaxLengthFor.
     * Any failure, including a container value, gives code 7.
     */
    public final int getUserPropertyError(Object obj, String userPropertyKey) {
        String key = StringTable.get(17980);
        if (!StringTable.get(17979).equals(userPropertyKey)) {
            key = StringTable.get(17981);
        }
        if (isValidParamValue(key, userPropertyKey, getMaxLengthFor(userPropertyKey), obj)) {
            return 0;
        }
        return 7;
    }

    /**
     * Fails the format or the 24-code-point length check with code 6. Fails FIRST_TABLE membership
     * with code 15, with no exception table consulted.
     */
    public final int getUserPropertyNameError(String key) {
        String tag = StringTable.get(17982);
        if (!isValidParamNameFormat(tag, key)) {
            return 6;
        }
        if (!isAllowedParamName(tag, key, LookupTables.FIRST_TABLE, null)) {
            return 15;
        }
        if (!isValidValueLength(tag, 24, key)) {
            return 6;
        }
        return 0;
    }

    /**
     * Like isValidEventName except the first code point may also be an underscore, so "_abc"
     * passes here. Later code points must be letters, digits or underscore.
     */
    public final boolean isValidParamNameFormat(String str, String paramName) {
        if (paramName == null) {
            logger().validationLog.logValue(str, StringTable.get(17983));
            return false;
        }
        if (paramName.length() == 0) {
            logger().validationLog.logValue(str, StringTable.get(17984));
            return false;
        }
        int codePoint = paramName.codePointAt(0);

        if (!Character.isLetter(codePoint) && codePoint != 95) {
            logger().validationLog.logPair(StringTable.get(17985), str, paramName);
            return false;
        }

        int length = paramName.length();
        for (int offset = Character.charCount(codePoint); offset < length; offset += Character.charCount(codePoint)) {
            codePoint = paramName.codePointAt(offset);
            if (codePoint == 95 || Character.isLetterOrDigit(codePoint)) continue;
            logger().validationLog.logPair(StringTable.get(17986), str, paramName);
            return false;
        }
        return true;
    }

    /**
     * Bundle arrays are never allowed for user properties. One specific property truncates
     * overlong text with the suffix; all others turn it into null. The limit comes from
     * getMaxLengthFor.
     */
    public final Object normalizeUserPropertyValue(Object obj, String str) {
        return StringTable.get(17987).equals(str) ? normalizeValue(getMaxLengthFor(str), obj, true, false) : normalizeValue(getMaxLengthFor(str), obj, false, false);
    }

    /**
     * Fetches the package with flag 64, the platform's GET_SIGNATURES value. It parses only the
     * first signature with the table's certificate factory and compares the subject with the fixed
     * principal. A false result can only come from that comparison. Missing signatures, or a
     * logged CertificateException or NameNotFoundException, lead to true.
     */
    public final boolean isSignedByPackage(Context context, String packageName) {
        String principalName = StringTable.get(17988);
        X500Principal principal = new X500Principal(principalName);

        try {
            CertificateFactory x509CertificateFactory;
            X509Certificate x509Certificate;
            PackageInfo packageInfo = PackageInspector.forContext(context).getPackageInfo(64, packageName);
            if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                x509CertificateFactory = CertificateFactory.getInstance(StringTable.get(17989));
                x509Certificate = (X509Certificate) x509CertificateFactory.generateCertificate(new ByteArrayInputStream(packageInfo.signatures[0].toByteArray()));
                return x509Certificate.getSubjectX500Principal().equals(principal);
            }
        } catch (CertificateException exception) {
            logger().errorLog.logValue(exception, StringTable.get(17991));
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            logger().errorLog.logValue(nameNotFoundException, StringTable.get(17990));
        }
        return true;
    }

    public final boolean checkCallingPermission(String permission) {
        checkWorkerThread();
        // A result of 0 is PackageManager.PERMISSION_GRANTED. Any other result logs the permission
        // as denied and returns false.
        if (PackageInspector.forContext(context()).context.checkCallingOrSelfPermission(permission) == 0) {
            return true;
        } else {
            logger().permissionLog.logValue(permission, StringTable.get(17992));
            return false;
        }
    }

    /**
     * Must be called without assuming any seed. Ids from the random path are not sequential and
     * may repeat in principle.
     */
    public final long generateUniqueId() {
        // Until a seed has been set, ids come from a time-seeded generator.
        if (nextId.get() == 0L) {
            synchronized (nextId) {
                long nanoTime = System.nanoTime();
                long seed = nanoTime ^ System.currentTimeMillis();
                // The seed mixes nanoTime with wall-clock millis. Adding the pre-incremented
                // nonceCounter keeps two calls with an equal seed from returning the same value.
                return new Random(seed).nextLong() + ++nonceCounter;
            }
        }
        synchronized (nextId) {
            // A counter that wrapped around to -1 is moved to 1. Otherwise getAndIncrement would
            // return -1 and then leave 0, which would send later calls back to the random path.
            nextId.compareAndSet(-1L, 1L);
            return nextId.getAndIncrement();
        }
    }

    /**
     * Returns code 3 for a bad format or more than 40 code points, and 14 for a reserved prefix.
     * No name tables are consulted. filterParams also applies this check to parameter keys when
     * shouldSanitize is set.
     */
    public final int getEventNameError(String eventName) {
        String tag = StringTable.get(17993);

        boolean valid = isValidEventName(tag, eventName);
        if (!valid)
            return 3;

        if (!isAllowedParamName(tag, eventName, null, null))
            return 14;

        if (!isValidValueLength(tag, 40, eventName))
            return 3;

        return 0;
    }

    public final SecureRandom getSecureRandom() {
        checkWorkerThread();
        if (secureRandom == null) {
            secureRandom = new SecureRandom();
        }
        return secureRandom;
    }

    @Override
    public final boolean shouldSkip() {
        return true;
    }

    /**
     * Applies the same checks and codes as getEventNameError, but through isValidParamNameFormat,
     * so a leading underscore is accepted.
     */
    public final int getUserParamNameError(String key) {
        String tag = StringTable.get(17994);
        if (!isValidParamNameFormat(tag, key)) {
            return 3;
        }
        if (!isAllowedParamName(tag, key, null, null)) {
            return 14;
        }
        if (!isValidValueLength(tag, 40, key)) {
            return 3;
        }
        return 0;
    }

    /**
     * Draws up to two values to avoid zero, because zero marks the unseeded state in
     * generateUniqueId. If both draws are zero, a warning is logged and 0 is stored, and ids stay
     * on the random path.
     */
    public final void initNonceSeed() {
        checkWorkerThread();
        SecureRandom srng = new SecureRandom();
        long randomSeed = srng.nextLong();
        if (randomSeed == 0L) {
            randomSeed = srng.nextLong();
            if (randomSeed == 0L) {
                logger().warningLog.log(StringTable.get(17995));
            }
        }
        nextId.set(randomSeed);
    }

    /**
     * Return codes: 21 for a container when recursion is off, 20 for a container name outside
     * ARRAY_PARAM_NAMES, 25 when bundle arrays are unsupported, 17 when a container held more than
     * 200 elements, and 4 for any invalid value. Otherwise 0. destinationBundle receives the
     * trimmed copy for code 17. Nested bundles are validated in place through
     * validateBundleParams.
     */
    public final int validateParam(String callerName, String src, String paramName, Object paramValue, Bundle destinationBundle, List<String> validParamNames, boolean allowZero, boolean sanitizeRecursive) {
        checkWorkerThread();
        int allowedMaxLength = 100;
        String tag = StringTable.get(17996);

        int errorCode;
        if (isBundleArray(paramValue)) {
            if (!sanitizeRecursive) {
                return 21;
            }
            if (!matchesAny(paramName, ParamNameTables.ARRAY_PARAM_NAMES)) {
                return 20;
            }
            MeasurementServiceClient serviceClient = services.getServiceClient();
            serviceClient.checkWorkerThread();
            serviceClient.ensureInitialized();

            // Bundle arrays count as supported when measurement is disabled in the service client,
            // or when getServiceVersion is at least 200900. That corresponds to an APK version
            // code of 200900000 or higher after division by 1000.
            boolean supportsBundleArrays = !serviceClient.isMeasurementEnabled() || serviceClient.bundleHelper().getServiceVersion() >= 200900;
            if (!supportsBundleArrays) {
                return 25;
            }
            boolean isParcelableArray = paramValue instanceof Parcelable[];
            int parcelLen = 0;
            if (isParcelableArray) {
                parcelLen = ((Parcelable[]) paramValue).length;
            } else if (paramValue instanceof ArrayList) {
                parcelLen = ((ArrayList) paramValue).size();
            }
            // Up to 200 elements pass. Above that, the count is logged and a copy holding the
            // first 200 is put into destinationBundle under the same name. Code 17 is reported,
            // but validation continues on the original value.
            if (parcelLen <= 200) {
                errorCode = 0;
            } else {
                Logger2 measurementLogger = logger();
                String cullWarning = StringTable.get(17997);
                measurementLogger.droppedDataLog.logTriple(cullWarning, tag, paramName, parcelLen);
                if (isParcelableArray) {
                    Parcelable[] parcelables = (Parcelable[]) paramValue;
                    if (parcelables.length > 200) {
                        destinationBundle.putParcelableArray(paramName, Arrays.copyOf(parcelables, 200));
                    }
                } else if (paramValue instanceof ArrayList) {
                    ArrayList elements = (ArrayList) paramValue;
                    if (elements.size() > 200) {
                        destinationBundle.putParcelableArrayList(paramName, new ArrayList<Parcelable>(elements.subList(0, 200)));
                    }
                }
                errorCode = 17;
            }
        } else {
            errorCode = 0;
        }

        // Java binds && before ||, so this reads as (flag && special src) || special paramName. A
        // special-prefix parameter name always gets 256, while a special-prefix event name needs
        // the flag.
        boolean isSpecialEvent = config().isEnabled(callerName, FeatureFlags.EXTENDED_VALUE_LENGTH) && hasSpecialPrefix(src) || hasSpecialPrefix(paramName);
        if (isSpecialEvent) {
            allowedMaxLength = 256;
        }

        // Scalars and short enough text return the container code here, which is 0 for
        // non-containers. Containers always fail this check and continue to the recursive step.
        if (isValidParamValue(tag, paramName, allowedMaxLength, paramValue)) {
            return errorCode;
        }
        // Only containers get this far with recursion on. A single Bundle is validated directly.
        // For arrays and lists, the first element that is not a bundle is logged and ends the loop
        // with code 4. Without recursion, an invalid scalar or overlong text gives 4.
        if (sanitizeRecursive) {
            boolean nestedValid = true;

            if (paramValue instanceof Bundle) {
                validateBundleParams(callerName, src, paramName, (Bundle) paramValue, validParamNames, allowZero);
            } else if (paramValue instanceof Parcelable[]) {
                Parcelable[] parcelables = (Parcelable[]) paramValue;
                for (Parcelable parcelable : parcelables) {
                    if (!(parcelable instanceof Bundle)) {
                        Class<?> clazz = parcelable.getClass();
                        logger().droppedDataLog.logPair(StringTable.get(17998), clazz, paramName);
                        nestedValid = false;
                        break;
                    }
                    validateBundleParams(callerName, src, paramName, (Bundle) parcelable, validParamNames, allowZero);
                }
            } else if (paramValue instanceof ArrayList) {
                ArrayList<Object> containerList = (ArrayList<Object>) paramValue;
                for (Object obj : containerList) {
                    if (!(obj instanceof Bundle)) {
                        Class<?> objClass = obj.getClass();
                        logger().droppedDataLog.logPair(StringTable.get(17999), objClass, paramName);
                        nestedValid = false;
                        break;
                    }
                    validateBundleParams(callerName, src, paramName, (Bundle) obj, validParamNames, allowZero);
                }
            } else {
                nestedValid = false;
            }
            if (nestedValid) {
                return errorCode;
            }
        }
        return 4;
    }

    /**
     * The APK version is divided by 1000 with integer division, so 201516044 becomes 201516. The
     * result is cached, so later version changes are not seen by this object.
     */
    public final int getServiceVersion() {
        if (cachedServiceVersion == null) {
            int versionCode = AvailabilityChecker.INSTANCE.getApkVersion(context()) / 1000;
            cachedServiceVersion = versionCode;
        }
        return cachedServiceVersion.intValue();
    }

    /**
     * Used by createEvent on event names. It returns 2 for a bad format or more than 40 code
     * points, and 13 for a reserved prefix or a TABLE_FIRST name. Strict naming exempts names that
     * also appear in TABLE_SECOND.
     */
    public final int getParamNameError(String paramName, boolean strictNaming) {
        String klook = StringTable.get(18000);
        if (!isValidParamNameFormat(klook, paramName)) {
            return 2;
        }
        String[] validNames = TextTables.TABLE_FIRST;
        String[] reservedNames = strictNaming ? TextTables.TABLE_SECOND : null;
        if (!isAllowedParamName(klook, paramName, validNames, reservedNames)) {
            return 13;
        }
        if (!isValidValueLength(klook, 40, paramName)) {
            return 2;
        }
        return 0;
    }

    /**
     * Defaults to 36 code points. One key allows 2048 and another 256. A third allows 100 only
     * while the extended-length flag is on, and otherwise falls back to 36.
     */
    public final int getMaxLengthFor(String str) {
        int i = 36;
        if (StringTable.get(18001).equals(str)) {
            i = 2048;
        } else if (StringTable.get(18002).equals(str)) {
            i = 256;
        } else if (config().isEnabled((String) null, FeatureFlags.EXTENDED_PROPERTY_LENGTH) && StringTable.get(18003).equals(str)) {
            i = 100;
        }
        return i;
    }
}
