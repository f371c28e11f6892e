/*
 * Converts between Android Bundles and protobuf event parameter messages, renders batches, filters
 * and filter results as indented text, packs and clears bits in lists of 64-bit words, and handles
 * parcel unmarshalling, gzip, config-derived id lists and hashing. Static helpers work only on the
 * builders and messages passed to them. Instance methods also use the logger, config, name
 * formatter, scheduler and handler reached through AbstractDbHelper. Text rendering is recursive:
 * describeBatch walks each bundle's properties, audience results and events and hands the work to
 * appendField, appendResultSet and appendParams, which all share indent for nesting.
 * bitSetToLongs, isBitSet and clearBits share one layout, in which bit i lives in word i/64 at
 * position i%64.
 */
package app.measurement;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.proxy.StringTable;
import checks.Preconditions;
import serialization.ParcelReadException;

import com.google.android.gms.internal.measurement.BundleBuilder;
import com.google.android.gms.internal.measurement.NumberFilterProto;
import com.google.android.gms.internal.measurement.BundleProto;
import com.google.android.gms.internal.measurement.ProtobufArrayList;
import com.google.android.gms.internal.measurement.StringFilterProto;
import com.google.android.gms.internal.measurement.FilterResultsProto;
import com.google.android.gms.internal.measurement.PropertyFilterTimesProto;
import com.google.android.gms.internal.measurement.UserPropertyProto;
import com.google.android.gms.internal.measurement.ExtensionRegistryLite;
import com.google.android.gms.internal.measurement.AudienceResultProto;
import com.google.android.gms.internal.measurement.EventFilterTimeProto;
import com.google.android.gms.internal.measurement.ExtensionRegistryFactory;
import com.google.android.gms.internal.measurement.EventBuilder;
import com.google.android.gms.internal.measurement.MessageBuilder;
import com.google.android.gms.internal.measurement.EventProto;
import com.google.android.gms.internal.measurement.ConfigurationContentLoader;
import com.google.android.gms.internal.measurement.EventParamBuilder;
import com.google.android.gms.internal.measurement.EventParamProto;
import com.google.android.gms.internal.measurement.FlagProviderUri;
import com.google.android.gms.internal.measurement.BatchProto;
import com.google.android.gms.internal.measurement.LongArrayList;
import com.google.android.gms.internal.measurement.ValueFilterProto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Static helpers here need no instance, while the instance methods depend on accessors inherited
 * from AbstractDbHelper, so they are usable only once a handler has been supplied to the
 * constructor.
 */
public final class MeasurementUtils extends AbstractDbHelper {
    public MeasurementUtils(AppEventHandler handler, int variant) {
        super(handler);
    }

    /**
     * Scans the event's params in list order and returns the first whose v() value equals name, so
     * when names repeat only the earliest one is found; returns null when nothing matches or the
     * list is empty.
     */
    public static EventParamProto findParam(EventProto event, String name) {
        for (EventParamProto param : (List<EventParamProto>) event.p()) {
            if (param.v().equals(name)) {
                return param;
            }
        }
        return null;
    }

    /**
     * Merges bytes into builder and returns the same builder. The extension registry is created
     * once and shared through ExtensionRegistryLite.b.
     */
    public static MessageBuilder parseInto(MessageBuilder builder, byte[] bytes) throws IOException {
        // Lazily create the shared registry, double-checked under the class lock
        ExtensionRegistryLite registry = ExtensionRegistryLite.b;
        // The first unsynchronized read keeps the common path lock-free, and the second read under
        // the class lock stops two racing threads from each building and publishing a registry.
        if (registry == null) {
            synchronized (ExtensionRegistryLite.class) {
                registry = ExtensionRegistryLite.b;
                if (registry == null) {
                    registry = ExtensionRegistryFactory.a();
                    ExtensionRegistryLite.b = registry;
                }
            }
        }
        // Reached only when the factory returned null; the whole array is then merged using
        // ExtensionRegistryLite.a() instead of the shared registry.
        if (registry != null) {
            builder.b(bytes, bytes.length, registry);
        } else {
            builder.b(bytes, bytes.length, ExtensionRegistryLite.a());
        }
        return builder;
    }

    /**
     * Appends up to three table strings in a fixed order, one for each true flag, so (true, false,
     * true) yields the first and third strings joined together, and all false yields nothing.
     */
    public static String describeFlags(boolean first, boolean second, boolean third) {
        StringBuilder sb = new StringBuilder();
        if (first) {
            sb.append(StringTable.lookup(17736));
        }
        if (second) {
            sb.append(StringTable.lookup(17737));
        }
        if (third) {
            sb.append(StringTable.lookup(17738));
        }
        return sb.toString();
    }

    /**
     * Packs bits into 64-bit words with bit i in word i/64 at position i%64. The word count rounds
     * length() up: a BitSet whose highest set bit is 70 has length 71, so (71 + 63) / 64 = 2
     * words, and the second word holds bit 6. An empty BitSet gives an empty list.
     */
    public static ArrayList bitSetToLongs(BitSet bitSet) {
        int length = (bitSet.length() + 63) / 64;
        ArrayList words = new ArrayList(length);
        for (int word = 0; word < length; word++) {
            long value = 0;
            for (int bit = 0; bit < 64; bit++) {
                // word << 6 equals word * 64, so word 1, bit 6 maps to index 70.
                int index = (word << 6) + bit;
                // Stopping at length() leaves the unused high bits of the last word as zero.
                if (index >= bitSet.length()) {
                    break;
                }
                if (bitSet.get(index)) {
                    value |= 1L << bit;
                }
            }
            words.add(Long.valueOf(value));
        }
        return words;
    }

    /**
     * Turns each non-null Bundle into one group message whose nested params hold the bundle's
     * Long, String and Double entries under their keys. Entries of any other type, such as Integer
     * or Boolean, are dropped. A bundle left with no supported entries produces no group, so the
     * result can be shorter than the input. A null array throws NullPointerException in the
     * for-each loop.
     */
    public static ArrayList bundlesToParams(Bundle[] bundles) {
        ArrayList result = new ArrayList();
        for (Bundle bundle : bundles) {
            if (bundle != null) {
                MessageBuilder groupBuilder = EventParamProto.newBuilder();
                for (String key : bundle.keySet()) {
                    EventParamBuilder paramBuilder = EventParamProto.newBuilder();
                    paramBuilder.setName(key);
                    Object value = bundle.get(key);
                    if (value instanceof Long) {
                        paramBuilder.setLongValue(((Long) value).longValue());
                    } else if (value instanceof String) {
                        paramBuilder.setStringValue((String) value);
                    } else if (value instanceof Double) {
                        paramBuilder.setDoubleValue(((Double) value).doubleValue());
                    } else {
                        // unsupported value types are skipped
                        continue;
                    }
                    // This check-and-reset of c comes before every direct change to b in this
                    // file; keep that pairing when adding a mutation.
                    if (groupBuilder.c) {
                        groupBuilder.c();
                        groupBuilder.c = false;
                    }
                    EventParamProto.addParam((EventParamProto) groupBuilder.b, (EventParamProto) paramBuilder.e());
                }
                // A group is kept only when J() is positive, which keeps bundles that had only
                // unsupported values out of the result.
                if (((EventParamProto) groupBuilder.b).J() > 0) {
                    result.add((EventParamProto) groupBuilder.e());
                }
            }
        }
        return result;
    }

    /**
     * Writes the table's indent unit depth times; a depth of zero or less writes nothing.
     */
    public static void indent(int depth, StringBuilder sb) {
        for (int i = 0; i < depth; i++) {
            sb.append(StringTable.lookup(17739));
        }
    }

    /**
     * Inserts or replaces a named param. It finds the index of the first existing param with that
     * name and builds a fresh param from value. If a match exists it overwrites that slot, so the
     * param order is kept; otherwise it appends through event.i. A null value or one of any other
     * type still yields a param carrying only its name.
     */
    public static void setParam(EventBuilder event, String name, Object value) {
        int index;
        List params = event.g();
        int i = 0;
        while (true) {
            // Reaching the end of the list without a match leaves index at -1, which selects the
            // append branch below.
            if (i >= params.size()) {
                index = -1;
                break;
            } else {
                if (name.equals(((EventParamProto) params.get(i)).v())) {
                    index = i;
                    break;
                }
                i++;
            }
        }
        EventParamBuilder paramBuilder = EventParamProto.newBuilder();
        paramBuilder.setName(name);
        if (value instanceof Long) {
            paramBuilder.setLongValue(((Long) value).longValue());
        } else if (value instanceof String) {
            paramBuilder.setStringValue((String) value);
        } else if (value instanceof Double) {
            paramBuilder.setDoubleValue(((Double) value).doubleValue());
        } else if (value instanceof Bundle[]) {
            ArrayList nested = bundlesToParams((Bundle[]) value);
            if (paramBuilder.c) {
                paramBuilder.c();
                paramBuilder.c = false;
            }
            EventParamProto.addAllParams((EventParamProto) paramBuilder.b, nested);
        }
        if (index >= 0) {
            // replace the existing param in place
            if (event.c) {
                event.c();
                event.c = false;
            }
            EventProto.t((EventProto) event.b, index, (EventParamProto) paramBuilder.e());
        } else {
            event.i(paramBuilder);
        }
    }

    /**
     * Writes label and the opening token at depth, then each numeric field whose presence check is
     * true at depth + 1 (through appendField), and finally the closing token back at depth so the
     * two ends line up. A null filter writes nothing.
     */
    public static void appendFilterDetail(StringBuilder sb, int depth, String label, NumberFilterProto filter) {
        if (filter == null) {
            return;
        }
        indent(depth, sb);
        sb.append(label);
        sb.append(StringTable.lookup(17740));
        if (filter.o()) {
            appendField(sb, depth, StringTable.lookup(17741), android.support.v4.media.b_2.C(filter.p()));
        }
        if (filter.q()) {
            appendField(sb, depth, StringTable.lookup(17742), filter.r());
        }
        if (filter.s()) {
            appendField(sb, depth, StringTable.lookup(17743), filter.t());
        }
        if (filter.u()) {
            appendField(sb, depth, StringTable.lookup(17744), filter.v());
        }
        if (filter.w()) {
            appendField(sb, depth, StringTable.lookup(17745), filter.x());
        }
        indent(depth, sb);
        sb.append(StringTable.lookup(17746));
    }

    /**
     * Writes one label-separator-value line at depth + 1. A null value writes nothing, so callers
     * omit an absent field simply by passing null.
     */
    public static void appendField(StringBuilder sb, int depth, String label, Object value) {
        if (value == null) {
            return;
        }
        indent(depth + 1, sb);
        sb.append(label);
        sb.append(StringTable.lookup(17747));
        sb.append(value);
        sb.append('\n');
    }

    /**
     * Renders a result set at fixed depths 3 and 4. It writes two lists of longs, a list of pairs
     * and a list of groups that each carry their own list of longs. Each section appears only when
     * its count is non-zero. A null set writes nothing.
     */
    public static void appendResultSet(StringBuilder sb, String label, FilterResultsProto resultSet) {
        if (resultSet == null) {
            return;
        }
        indent(3, sb);
        sb.append(label);
        sb.append(StringTable.lookup(17748));
        if (resultSet.A() != 0) {
            indent(4, sb);
            sb.append(StringTable.lookup(17750));
            int count = 0;
            for (Long item : (List<Long>) resultSet.y()) {
                long value = item.longValue();
                // The separator goes before every element except the first, so the values [5, 9]
                // print as 5, separator, 9.
                int next = count + 1;
                if (count != 0) {
                    sb.append(StringTable.lookup(17749));
                }
                sb.append(value);
                count = next;
            }
            sb.append('\n');
        }
        if (resultSet.t() != 0) {
            indent(4, sb);
            sb.append(StringTable.lookup(17751));
            int count = 0;
            for (Long item : (List<Long>) resultSet.p()) {
                long value = item.longValue();
                int next = count + 1;
                if (count != 0) {
                    sb.append(StringTable.lookup(17749));
                }
                sb.append(value);
                count = next;
            }
            sb.append('\n');
        }
        if (resultSet.D() != 0) {
            indent(4, sb);
            sb.append(StringTable.lookup(17753));
            int count = 0;
            for (EventFilterTimeProto pair : (Iterable<EventFilterTimeProto>) resultSet.C()) {
                int next = count + 1;
                if (count != 0) {
                    sb.append(StringTable.lookup(17749));
                }
                // When either half of a pair is absent, StringBuilder.append(Object) receives null
                // and writes the text null in its place.
                sb.append(pair.q() ? Integer.valueOf(pair.r()) : null);
                sb.append(StringTable.lookup(17754));
                sb.append(pair.s() ? Long.valueOf(pair.t()) : null);
                count = next;
            }
            sb.append(StringTable.lookup(17752));
        }
        if (resultSet.F() != 0) {
            indent(4, sb);
            sb.append(StringTable.lookup(17755));
            int count = 0;
            for (PropertyFilterTimesProto group : (Iterable<PropertyFilterTimesProto>) resultSet.E()) {
                int next = count + 1;
                if (count != 0) {
                    sb.append(StringTable.lookup(17749));
                }
                // An absent group id prints as null here; the group's longs follow between the two
                // table strings.
                sb.append(group.r() ? Integer.valueOf(group.s()) : null);
                sb.append(StringTable.lookup(17756));
                int innerCount = 0;
                for (Long item : (List<Long>) group.t()) {
                    long value = item.longValue();
                    int innerNext = innerCount + 1;
                    if (innerCount != 0) {
                        sb.append(StringTable.lookup(17749));
                    }
                    sb.append(value);
                    innerCount = innerNext;
                }
                sb.append(StringTable.lookup(17757));
                count = next;
            }
            sb.append(StringTable.lookup(17752));
        }
        // Closes at depth 3, matching the opening indent.
        indent(3, sb);
        sb.append(StringTable.lookup(17752));
    }

    /**
     * Reads one bit using the same layout as bitSetToLongs. An index at or past size * 64 returns
     * false instead of throwing: with 2 words, index 130 gives false, while index 70 reads word 1,
     * bit 6.
     */
    public static boolean isBitSet(LongArrayList words, int index) {
        if (index >= (words.size() << 6)) {
            return false;
        }
        return (((Long) words.get(index / 64)).longValue() & (1L << (index % 64))) != 0;
    }

    /**
     * A null value gives false. Otherwise the whole string must match the table pattern and be at
     * most 310 characters long.
     */
    public static boolean matchesFormat(String value) {
        return value != null && value.matches(StringTable.lookup(17758)) && value.length() <= 310;
    }

    /**
     * Returns the value of the first param with that name, checking String, then Long, then
     * Double. If none of these is set and the param has nested groups, it returns a Bundle[]
     * rebuilt from each group's typed items, which is the reverse of bundlesToParams for those
     * three types. It returns null when the param is missing or carries nothing.
     */
    public static Serializable getParamValue(EventProto event, String name) {
        EventParamProto param = findParam(event, name);
        if (param != null) {
            if (param.z()) {
                return param.A();
            }
            if (param.C()) {
                return Long.valueOf(param.D());
            }
            if (param.G()) {
                return Double.valueOf(param.H());
            }
            if (param.J() > 0) {
                List<EventParamProto> groups = (List<EventParamProto>) param.I();
                ArrayList bundles = new ArrayList();
                for (EventParamProto group : groups) {
                    if (group != null) {
                        Bundle bundle = new Bundle();
                        for (EventParamProto item : (Iterable<EventParamProto>) group.I()) {
                            if (item.z()) {
                                bundle.putString(item.v(), item.A());
                            } else if (item.C()) {
                                bundle.putLong(item.v(), item.D());
                            } else if (item.G()) {
                                bundle.putDouble(item.v(), item.H());
                            }
                        }
                        // Groups that yield no supported items are dropped, so the array can be
                        // shorter than the group list.
                        if (!bundle.isEmpty()) {
                            bundles.add(bundle);
                        }
                    }
                }
                return (Bundle[]) bundles.toArray(new Bundle[bundles.size()]);
            }
        }
        return null;
    }

    /**
     * Renders each non-null param as a block one level deeper than depth. The block holds the
     * formatted name, then the string, long and double values, each only when present. Nested
     * params recurse through this method one further level down. A null list writes nothing.
     */
    public final void appendParams(StringBuilder sb, int depth, ProtobufArrayList params) {
        if (params == null) {
            return;
        }
        int childDepth = depth + 1;
        Iterator it = params.iterator();
        while (it.hasNext()) {
            EventParamProto param = (EventParamProto) it.next();
            if (param != null) {
                indent(childDepth, sb);
                sb.append(StringTable.lookup(17827));
                // doubleValue stays null when no double is present, so appendField skips that
                // line.
                Double doubleValue = null;
                appendField(sb, childDepth, StringTable.lookup(17828), param.t() ? getNameFormatter().formatParamName(param.v()) : null);
                appendField(sb, childDepth, StringTable.lookup(17829), param.z() ? param.A() : null);
                appendField(sb, childDepth, StringTable.lookup(17830), param.C() ? Long.valueOf(param.D()) : null);
                if (param.G()) {
                    doubleValue = param.H();
                }
                appendField(sb, childDepth, StringTable.lookup(17831), doubleValue);
                if (param.J() > 0) {
                    appendParams(sb, childDepth, (ProtobufArrayList) param.I());
                }
                indent(childDepth, sb);
                sb.append(StringTable.lookup(17832));
            }
        }
    }

    /**
     * A zero timestamp or a non-positive maxAge always counts as expired. Otherwise the absolute
     * gap from the wall clock is compared with maxAge, so timestamps too far in the future also
     * expire. For example, now 10000, timestamp 4000 and maxAge 5000 give a gap of 6000, which is
     * over 5000, so the result is true.
     */
    public final boolean hasExpired(long timestamp, long maxAge) {
        if (timestamp == 0 || maxAge <= 0) {
            return true;
        }
        getClock().getClass();
        return Math.abs(System.currentTimeMillis() - timestamp) > maxAge;
    }

    /**
     * Searches the entries in b in order and returns the index of the first one whose x() equals
     * name, or -1 when there is none.
     */
    public static int indexOfProperty(BundleBuilder bundleBuilder, String name) {
        for (int i = 0; i < ((BundleProto) bundleBuilder.b).J0(); i++) {
            if (name.equals(((BundleProto) bundleBuilder.b).b0(i).x())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rebuilds a Parcelable from marshalled bytes, and null bytes give null. The Parcel comes from
     * the pool and is recycled in finally on every path.
     */
    public final Parcelable unmarshal(byte[] bytes, Parcelable.Creator creator) {
        if (bytes == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the read position at the end of the data; without this reset,
            // createFromParcel would read nothing.
            parcel.setDataPosition(0);
            return (Parcelable) creator.createFromParcel(parcel);
        } catch (ParcelReadException e) {
            getLogger().warnLog.logMessage(StringTable.lookup(17759));
            return null;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Builds a text dump of the batch: an opening string, then for each non-null bundle a depth-1
     * block of scalar fields followed by depth-2 blocks for user properties, audience results and
     * events, then a final closing string. Some fields are printed unconditionally, others only
     * when their presence check holds.
     */
    public final String describeBatch(BatchProto batch) {
        StringBuilder sb = android.support.v4.media.b_2.l(StringTable.lookup(17760));
        for (BundleProto bundle : (Iterable<BundleProto>) batch.p()) {
            if (bundle != null) {
                indent(1, sb);
                sb.append(StringTable.lookup(17762));
                if (bundle.y()) {
                    appendField(sb, 1, StringTable.lookup(17763), bundle.a0());
                }
                appendField(sb, 1, StringTable.lookup(17764), bundle.s1());
                if (bundle.C1()) {
                    appendField(sb, 1, StringTable.lookup(17765), bundle.o());
                }
                if (bundle.B()) {
                    appendField(sb, 1, StringTable.lookup(17766), bundle.C());
                }
                if (bundle.j0()) {
                    appendField(sb, 1, StringTable.lookup(17767), bundle.k0());
                }
                if (bundle.U()) {
                    appendField(sb, 1, StringTable.lookup(17768), bundle.V());
                }
                appendField(sb, 1, StringTable.lookup(17769), bundle.M());
                appendField(sb, 1, StringTable.lookup(17770), bundle.i0());
                appendField(sb, 1, StringTable.lookup(17771), bundle.A1());
                appendField(sb, 1, StringTable.lookup(17772), bundle.B1());
                if (bundle.R()) {
                    appendField(sb, 1, StringTable.lookup(17773), bundle.S());
                }
                appendField(sb, 1, StringTable.lookup(17774), bundle.Q());
                if (bundle.H()) {
                    appendField(sb, 1, StringTable.lookup(17775), bundle.I());
                }
                appendField(sb, 1, StringTable.lookup(17776), bundle.z1());
                if (bundle.R0()) {
                    appendField(sb, 1, StringTable.lookup(17777), bundle.T0());
                }
                if (bundle.a1()) {
                    appendField(sb, 1, StringTable.lookup(17778), bundle.b1());
                }
                if (bundle.h1()) {
                    appendField(sb, 1, StringTable.lookup(17779), bundle.i1());
                }
                if (bundle.m1()) {
                    appendField(sb, 1, StringTable.lookup(17780), bundle.n1());
                }
                if (bundle.p1()) {
                    appendField(sb, 1, StringTable.lookup(17781), bundle.q1());
                }
                appendField(sb, 1, StringTable.lookup(17782), bundle.G());
                appendField(sb, 1, StringTable.lookup(17783), bundle.D());
                appendField(sb, 1, StringTable.lookup(17784), bundle.T());
                appendField(sb, 1, StringTable.lookup(17785), bundle.Y());
                if (bundle.E()) {
                    appendField(sb, 1, StringTable.lookup(17786), bundle.F());
                }
                appendField(sb, 1, StringTable.lookup(17787), bundle.u1());
                appendField(sb, 1, StringTable.lookup(17788), bundle.v1());
                appendField(sb, 1, StringTable.lookup(17789), bundle.w1());
                if (bundle.x1()) {
                    appendField(sb, 1, StringTable.lookup(17790), bundle.y1());
                }
                if (bundle.J()) {
                    appendField(sb, 1, StringTable.lookup(17791), bundle.K());
                }
                if (bundle.N()) {
                    appendField(sb, 1, StringTable.lookup(17792), bundle.O());
                }
                appendField(sb, 1, StringTable.lookup(17793), bundle.L());
                // This field is printed only when legacyFieldFlag is off, its presence check holds
                // and its value is non-zero.
                if (!getConfig().isEnabled(null, FeatureFlags.legacyFieldFlag) && bundle.W() && bundle.X() != 0) {
                    appendField(sb, 1, StringTable.lookup(17794), bundle.X());
                }
                if (bundle.Z()) {
                    appendField(sb, 1, StringTable.lookup(17795), bundle.h0());
                }
                if (bundle.m0()) {
                    appendField(sb, 1, StringTable.lookup(17796), bundle.n0());
                }
                List propertyList = bundle.E0();
                if (propertyList != null) {
                    for (UserPropertyProto property : (List<UserPropertyProto>) propertyList) {
                        if (property != null) {
                            indent(2, sb);
                            sb.append(StringTable.lookup(17798));
                            // Absent optional property values are passed as null, so appendField
                            // leaves their lines out.
                            appendField(sb, 2, StringTable.lookup(17799), property.r() ? Long.valueOf(property.t()) : null);
                            appendField(sb, 2, StringTable.lookup(17797), getNameFormatter().formatUserPropertyName(property.x()));
                            appendField(sb, 2, StringTable.lookup(17800), property.A());
                            appendField(sb, 2, StringTable.lookup(17801), property.B() ? Long.valueOf(property.C()) : null);
                            appendField(sb, 2, StringTable.lookup(17802), property.D() ? Double.valueOf(property.E()) : null);
                            indent(2, sb);
                            sb.append(StringTable.lookup(17761));
                        }
                    }
                }
                List resultList = bundle.P();
                if (resultList != null) {
                    for (AudienceResultProto result : (List<AudienceResultProto>) resultList) {
                        if (result != null) {
                            indent(2, sb);
                            sb.append(StringTable.lookup(17803));
                            if (result.r()) {
                                appendField(sb, 2, StringTable.lookup(17804), result.s());
                            }
                            if (result.x()) {
                                appendField(sb, 2, StringTable.lookup(17805), result.y());
                            }
                            // The first result set is passed without a presence check;
                            // appendResultSet itself returns at once on null.
                            appendResultSet(sb, StringTable.lookup(17806), result.u());
                            if (result.v()) {
                                appendResultSet(sb, StringTable.lookup(17807), result.w());
                            }
                            indent(2, sb);
                            sb.append(StringTable.lookup(17761));
                        }
                    }
                }
                List eventList = bundle.s0();
                if (eventList != null) {
                    for (EventProto event : (List<EventProto>) eventList) {
                        if (event != null) {
                            indent(2, sb);
                            sb.append(StringTable.lookup(17808));
                            appendField(sb, 2, StringTable.lookup(17797), getNameFormatter().formatEventName(event.z()));
                            if (event.A()) {
                                appendField(sb, 2, StringTable.lookup(17809), event.B());
                            }
                            if (event.C()) {
                                appendField(sb, 2, StringTable.lookup(17810), event.D());
                            }
                            if (event.E()) {
                                appendField(sb, 2, StringTable.lookup(17811), event.F());
                            }
                            // Params are rendered from depth 2, so each param block sits at depth
                            // 3 under its event.
                            if (event.x() != 0) {
                                appendParams(sb, 2, (ProtobufArrayList) event.p());
                            }
                            indent(2, sb);
                            sb.append(StringTable.lookup(17761));
                        }
                    }
                }
                indent(1, sb);
                sb.append(StringTable.lookup(17761));
            }
        }
        // Closes the opening string written at the start.
        sb.append(StringTable.lookup(17761));
        return sb.toString();
    }

    /**
     * Copies words into a new list, clears each listed bit, then trims trailing zero words. A
     * negative index, or one whose word lies beyond the list, is logged and skipped rather than
     * thrown. For example, words [1, 4] with indices [66] clear word 1, bit 2, giving [1, 0],
     * which trims to [1]. The input list is left unchanged, and the result is a subList view of
     * the copy.
     */
    public final List clearBits(LongArrayList words, List indices) {
        ArrayList list = new ArrayList(words);
        for (Integer index : (List<Integer>) indices) {
            if (index.intValue() < 0) {
                getLogger().infoLog.logWithValue(index, StringTable.lookup(17812));
                continue;
            }
            int word = index.intValue() / 64;
            if (word >= list.size()) {
                getLogger().infoLog.logWithValues(StringTable.lookup(17813), index, Integer.valueOf(list.size()));
                continue;
            }
            // ~(1L << bit) clears only that one bit; an already-clear bit stays clear.
            list.set(word, Long.valueOf(((Long) list.get(word)).longValue() & (~(1L << (index.intValue() % 64)))));
        }
        // drop trailing words that are all zero
        int end = list.size();
        // Trimming makes the list as short as its highest remaining set bit allows; if every bit
        // ends up clear, the result is empty.
        while (end > 0 && ((Long) list.get(end - 1)).longValue() == 0) {
            end--;
        }
        return list.subList(0, end);
    }

    /**
     * Leaves the param holding exactly one kind of value. Preconditions.checkNotNull runs first.
     * Then the string, long, double and nested values are all cleared, and only the branch
     * matching the value's type is set. For an unsupported type, the param ends with no value and
     * a warning is logged.
     */
    public final void setParamValue(EventParamBuilder paramBuilder, Object value) {
        Preconditions.checkNotNull(value);
        // clear any previously set value
        if (paramBuilder.c) {
            paramBuilder.c();
            paramBuilder.c = false;
        }
        EventParamProto.clearStringValue((EventParamProto) paramBuilder.b);
        if (paramBuilder.c) {
            paramBuilder.c();
            paramBuilder.c = false;
        }
        EventParamProto.clearLongValue((EventParamProto) paramBuilder.b);
        if (paramBuilder.c) {
            paramBuilder.c();
            paramBuilder.c = false;
        }
        EventParamProto.clearDoubleValue((EventParamProto) paramBuilder.b);
        if (paramBuilder.c) {
            paramBuilder.c();
            paramBuilder.c = false;
        }
        EventParamProto.clearParams((EventParamProto) paramBuilder.b);
        // String and Long return at once; Double and Bundle[] fall through to the end of the
        // method.
        if (value instanceof String) {
            paramBuilder.setStringValue((String) value);
            return;
        }
        if (value instanceof Long) {
            paramBuilder.setLongValue(((Long) value).longValue());
            return;
        }
        if (value instanceof Double) {
            paramBuilder.setDoubleValue(((Double) value).doubleValue());
        } else if (value instanceof Bundle[]) {
            ArrayList nested = bundlesToParams((Bundle[]) value);
            if (paramBuilder.c) {
                paramBuilder.c();
                paramBuilder.c = false;
            }
            EventParamProto.addAllParams((EventParamProto) paramBuilder.b, nested);
        } else {
            getLogger().warnLog.logWithValue(value, StringTable.lookup(17814));
        }
    }

    /**
     * Writes the filter's optional fields at depth + 1. The string condition becomes a nested
     * block, with its expression list indented two levels further. The numeric detail goes through
     * appendFilterDetail one level deeper. The closing token goes back at depth. A null filter
     * writes nothing.
     */
    public final void appendFilter(StringBuilder sb, int depth, ValueFilterProto filter) {
        if (filter == null) {
            return;
        }
        indent(depth, sb);
        sb.append(StringTable.lookup(17815));
        if (filter.t()) {
            appendField(sb, depth, StringTable.lookup(17816), filter.u());
        }
        if (filter.v()) {
            appendField(sb, depth, StringTable.lookup(17817), getNameFormatter().formatParamName(filter.w()));
        }
        if (filter.p()) {
            int childDepth = depth + 1;
            StringFilterProto condition = filter.q();
            if (condition != null) {
                indent(childDepth, sb);
                sb.append(StringTable.lookup(17819));
                sb.append(StringTable.lookup(17820));
                if (condition.o()) {
                    appendField(sb, childDepth, StringTable.lookup(17821), android.support.v4.media.b_2.D(condition.p()));
                }
                if (condition.q()) {
                    appendField(sb, childDepth, StringTable.lookup(17822), condition.r());
                }
                if (condition.s()) {
                    appendField(sb, childDepth, StringTable.lookup(17823), condition.t());
                }
                if (condition.v() > 0) {
                    indent(childDepth + 1, sb);
                    sb.append(StringTable.lookup(17824));
                    // Each listed item goes on its own line at childDepth + 2, followed by the
                    // table's line terminator.
                    for (String item : (Iterable<String>) condition.u()) {
                        indent(childDepth + 2, sb);
                        sb.append(item);
                        sb.append(StringTable.lookup(17825));
                    }
                    sb.append(StringTable.lookup(17818));
                }
                indent(childDepth, sb);
                sb.append(StringTable.lookup(17818));
            }
        }
        if (filter.r()) {
            appendFilterDetail(sb, depth + 1, StringTable.lookup(17826), filter.s());
        }
        indent(depth, sb);
        sb.append(StringTable.lookup(17818));
    }

    /**
     * Decompresses the whole array into memory in 1024-byte chunks. Input that is not gzip fails
     * in the GZIPInputStream constructor, which reads the header. Any IOException is logged and
     * then rethrown to the caller.
     */
    public final byte[] gunzip(byte[] bytes) throws IOException {
        try {
            ByteArrayInputStream input = new ByteArrayInputStream(bytes);
            GZIPInputStream gzipInput = new GZIPInputStream(input);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = gzipInput.read(buffer);
                // read returns -1 at end of stream; 0 only happens for a zero-length buffer, so
                // this test ends the loop at end of data.
                if (read <= 0) {
                    gzipInput.close();
                    input.close();
                    return output.toByteArray();
                }
                output.write(buffer, 0, read);
            }
        } catch (IOException e) {
            getLogger().warnLog.logWithValue(e, StringTable.lookup(17833));
            throw e;
        }
    }

    /**
     * Compresses the whole array in memory; an IOException is logged and rethrown.
     */
    public final byte[] gzip(byte[] bytes) throws IOException {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            OutputStream gzipOutput = new GZIPOutputStream(output);
            gzipOutput.write(bytes);
            // Closing the gzip stream writes its trailer into output; calling toByteArray before
            // this would return truncated data.
            gzipOutput.close();
            output.close();
            return output.toByteArray();
        } catch (IOException e) {
            getLogger().warnLog.logWithValue(e, StringTable.lookup(17834));
            throw e;
        }
    }

    /**
     * Reads the flag map from the configuration content provider and collects the non-zero integer
     * values of entries whose key starts with the table prefix. Collection stops at the configured
     * maximum. A missing loader, an empty or null map, or no usable values all give null, never an
     * empty list. The order follows the map's iteration.
     */
    public final ArrayList readPrefixedIds() {
        Map map;
        Context context = handler.app.context;
        List flags = FeatureFlags.allFlags;
        ConfigurationContentLoader store = ConfigurationContentLoader.getLoader(context.getContentResolver(), FlagProviderUri.get());
        if (store == null) {
            map = Collections.emptyMap();
        } else {
            map = store.getFlags();
        }
        if (map == null || map.size() == 0) {
            return null;
        }
        ArrayList ids = new ArrayList();
        // The size check runs after each add, so a maximum of 3 stops after the third id, and a
        // maximum of 0 or 1 still keeps one id.
        int maxCount = ((Integer) FeatureFlags.maxEntryCountFlag.get(null)).intValue();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (((String) entry.getKey()).startsWith(StringTable.lookup(17835))) {
                try {
                    int parsed = Integer.parseInt((String) entry.getValue());
                    if (parsed != 0) {
                        ids.add(Integer.valueOf(parsed));
                        if (ids.size() >= maxCount) {
                            getLogger().infoLog.logWithValue(Integer.valueOf(ids.size()), StringTable.lookup(17836));
                            break;
                        }
                    }
                } catch (NumberFormatException e) {
                    getLogger().infoLog.logWithValue(e, StringTable.lookup(17837));
                }
            }
        }
        if (ids.size() == 0) {
            return null;
        }
        return ids;
    }

    /**
     * Has no setup of its own and always returns false.
     */
    @Override
    public final boolean doInitialize() {
        return false;
    }

    /**
     * Calls checkReady on the scheduler before hashing. When no digest can be created it logs and
     * returns 0; otherwise EventBundleHelper.bytesToLong turns the digest of bytes into a long.
     */
    public final long hashToLong(byte[] bytes) {
        getScheduler().checkReady();
        MessageDigest digest = EventBundleHelper.createDigest();
        if (digest == null) {
            getLogger().warnLog.logMessage(StringTable.lookup(17838));
            return 0L;
        }
        return EventBundleHelper.bytesToLong(digest.digest(bytes));
    }
}
