/*
 * Holds precondition checks that throw on bad indices, ranges, arguments or state, plus readers
 * for a parcel layout where every field begins with an int header. The header's upper 16 bits hold
 * the payload size, or 0xFFFF when the size follows as a separate int. Object readers return null
 * for size 0. After reading, they move the parcel to the recorded end of the field, so the next
 * header is read from the right place even if the payload was read short or long. Primitive
 * readers instead demand an exact size of 4 or 8.
 */
package app.encoding;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.b_2;

import app.core.Messages;
import app.proxy.StringTable;
import checks.Cache;
import serialization.ParcelReadException;
import text.Formatter;

import java.util.ArrayList;
import java.util.Locale;

public abstract class ParcelUtil {
    public static Cache cache;

    /**
     * The message shows expectedValue and the actual value in decimal, then the actual value again
     * in hex; readLongObject passes a size here rather than a header.
     */
    public static void checkHeaderValue(Parcel parcel, int header, int expectedValue) {
        if (header != expectedValue) {
            String headerHex = Integer.toHexString(header);
            throw new ParcelReadException(Formatter.appendAndBuild(new StringBuilder(StringTable.get(11808)).append(expectedValue).append(StringTable.get(11809)).append(header).append(StringTable.get(11810)), headerHex, StringTable.get(11811)), parcel);
        }
    }

    public static void checkHeaderSize(Parcel parcel, int header, int expectedSize) {
        // readSize may consume an extra int from the parcel when the header uses the long size
        // form.
        int readSize = readSize(parcel, header);
        if (readSize != expectedSize) {
            String sizeHex = Integer.toHexString(readSize);
            throw new ParcelReadException(Formatter.appendAndBuild(new StringBuilder(StringTable.get(11812)).append(expectedSize).append(StringTable.get(11813)).append(readSize).append(StringTable.get(11814)), sizeHex, StringTable.get(11815)), parcel);
        }
    }

    /**
     * Accepts 0 <= start <= end <= size. The error names start first, then end, and only then the
     * reversed order: start 3, end 1, size 5 gives the third message.
     */
    public static void checkFromToIndex(int start, int end, int size) {
        if (start >= 0 && end >= start && end <= size) {
            return;
        }
        String msg;
        if (start < 0 || start > size) {
            msg = outOfBoundsMessage(start, size, StringTable.get(11818));
        } else if (end < 0 || end > size) {
            msg = outOfBoundsMessage(end, size, StringTable.get(11817));
        } else {
            msg = Messages.format(StringTable.get(11816), new Object[]{Integer.valueOf(end), Integer.valueOf(start)});
        }
        throw new IndexOutOfBoundsException(msg);
    }

    public static void checkStateCondition(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Callers must already know index is out of range, because no upper bound is tested here. A
     * negative size raises IllegalArgumentException instead of producing a message.
     */
    public static String outOfBoundsMessage(int index, int size, String desc) {
        if (index < 0) {
            return Messages.format(StringTable.get(11819), new Object[]{desc, Integer.valueOf(index)});
        }
        if (size < 0) {
            throw new IllegalArgumentException(b_2.j(StringTable.get(11821), size));
        }
        return Messages.format(StringTable.get(11820), new Object[]{desc, Integer.valueOf(index), Integer.valueOf(size)});
    }

    public static void checkArgument(String errorMessage, boolean condition) {
        if (!condition) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkArgumentFlag(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Both bounds are inclusive, and values below min and above max produce different messages.
     */
    public static void checkRangeInclusive(int value, int min, int max, String name) {
        if (value < min) {
            throw new IllegalArgumentException(String.format(Locale.US, StringTable.get(11823), name, Integer.valueOf(min), Integer.valueOf(max)));
        }
        if (value > max) {
            throw new IllegalArgumentException(String.format(Locale.US, StringTable.get(11822), name, Integer.valueOf(min), Integer.valueOf(max)));
        }
    }

    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        Bundle bundle;
        // Position is taken after readSize, so position + size is the end of the payload even when
        // the size came from a separate int.
        int size = readSize(parcel, header);
        int position = parcel.dataPosition();
        // For size 0 nothing is read and the position is not moved.
        if (size != 0) {
            bundle = parcel.readBundle();
            parcel.setDataPosition(position + size);
        } else {
            bundle = null;
        }
        return bundle;
    }

    public static byte[] readByteArray(Parcel parcel, int header) {
        byte[] vals;
        int size = readSize(parcel, header);
        int position = parcel.dataPosition();
        if (size != 0) {
            vals = parcel.createByteArray();
            parcel.setDataPosition(position + size);
        } else {
            vals = null;
        }
        return vals;
    }

    public static Parcelable readParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        Parcelable p;
        int size = readSize(parcel, header);
        int position = parcel.dataPosition();
        if (size != 0) {
            p = (Parcelable) creator.createFromParcel(parcel);
            parcel.setDataPosition(position + size);
        } else {
            p = null;
        }
        return p;
    }

    public static String readString(Parcel parcel, int header) {
        String st;
        int size = readSize(parcel, header);
        int position = parcel.dataPosition();
        if (size != 0) {
            st = parcel.readString();
            parcel.setDataPosition(position + size);
        } else {
            st = null;
        }
        return st;
    }

    public static String[] readStringArray(Parcel parcel, int header) {
        String[] st;
        int size = readSize(parcel, header);
        int position = parcel.dataPosition();
        if (size != 0) {
            st = parcel.createStringArray();
            parcel.setDataPosition(position + size);
        } else {
            st = null;
        }
        return st;
    }

    public static Object[] readTypedArray(Parcel parcel, int header, Parcelable.Creator creator) {
        Object[] val;
        int size = readSize(parcel, header);
        int position = parcel.dataPosition();
        if (size != 0) {
            val = parcel.createTypedArray(creator);
            parcel.setDataPosition(position + size);
        } else {
            val = null;
        }
        return val;
    }

    public static ArrayList readTypedArrayList(Parcel parcel, int header, Parcelable.Creator creator) {
        ArrayList list;
        int size = readSize(parcel, header);
        int position = parcel.dataPosition();
        if (size != 0) {
            list = parcel.createTypedArrayList(creator);
            parcel.setDataPosition(position + size);
        } else {
            list = null;
        }
        return list;
    }

    public static void checkDataPosition(Parcel parcel, int expectedPosition) {
        // Requires an exact match; being short or long of expectedPosition both throw.
        if (parcel.dataPosition() != expectedPosition) {
            throw new ParcelReadException(b_2.j(StringTable.get(11824), expectedPosition), parcel);
        }
    }

    public static String interleave(String s1, String s2) {
        // s1 must be the same length as s2 or one character longer.
        if (s1.length() - s2.length() < 0 || s1.length() - s2.length() > 1) {
            throw new IllegalArgumentException(StringTable.get(11825));
        }
        StringBuilder sb = new StringBuilder(s1.length() + s2.length());
        // Characters alternate starting with s1: "ace" and "bd" give "abcde".
        for (int i = 0; i < s1.length(); i++) {
            sb.append(s1.charAt(i));
            if (s2.length() > i) {
                sb.append(s2.charAt(i));
            }
        }
        return sb.toString();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        checkHeaderSize(parcel, header, 4);
        // Any nonzero int reads as true.
        return parcel.readInt() != 0;
    }

    public static double readDouble(Parcel parcel, int header) {
        checkHeaderSize(parcel, header, 8);
        return parcel.readDouble();
    }

    public static IBinder readBinder(Parcel parcel, int header) {
        IBinder binder;
        int size = readSize(parcel, header);
        int position = parcel.dataPosition();
        if (size != 0) {
            binder = parcel.readStrongBinder();
            parcel.setDataPosition(position + size);
        } else {
            binder = null;
        }
        return binder;
    }

    public static int readInt(Parcel parcel, int header) {
        checkHeaderSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        checkHeaderSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static Long readLongObject(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Size 0 means an absent value; any other size must be exactly 8 or checkHeaderValue
        // throws.
        if (size == 0) {
            return null;
        }
        checkHeaderValue(parcel, size, 8);
        return Long.valueOf(parcel.readLong());
    }

    // The size sits in the header's upper 16 bits unless they are all set; then it follows as a separate int.
    public static int readSize(Parcel parcel, int header) {
        // Masking after the shift removes sign extension: header 0x00080005 gives size 8, while
        // 0xFFFF0005 makes the size come from the next int.
        return (header & (-65536)) != -65536 ? 65535 & (header >> 16) : parcel.readInt();
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Jumps over the payload without looking at it, which keeps the parcel aligned on the next
        // header.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static int readHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        // Only the low 16 bits are compared with the fixed value; the upper bits carry the size.
        int fieldType = header & 65535;
        int position = parcel.dataPosition();
        if (fieldType != 20293) {
            throw new ParcelReadException(StringTable.get(11828).concat(String.valueOf(Integer.toHexString(header))), parcel);
        }
        // The return value is the end position of the object: position 100 and size 40 give 140.
        int start = size + position;
        // start < position catches int overflow from a huge size, and the second test rejects an
        // end past the parcel's data.
        if (start < position || start > parcel.dataSize()) {
            throw new ParcelReadException(new StringBuilder(StringTable.get(11826)).append(position).append(StringTable.get(11827)).append(start).toString(), parcel);
        }
        return start;
    }

    public static void checkElementIndex(int index, int size) {
        // Valid indices run from 0 to size - 1, so size 0 rejects every index.
        if (index >= 0 && index < size) {
            return;
        }
        String msg = StringTable.get(11829);
        if (index < 0) {
            throw new IndexOutOfBoundsException(Messages.format(StringTable.get(11832), new Object[]{msg, Integer.valueOf(index)}));
        }
        if (size < 0) {
            throw new IllegalArgumentException(b_2.j(StringTable.get(11830), size));
        }
        throw new IndexOutOfBoundsException(Messages.format(StringTable.get(11831), new Object[]{msg, Integer.valueOf(index), Integer.valueOf(size)}));
    }

    public static void checkNoNullElements(int first, Object[] elements) {
        // Only the first `first` entries are checked, so elements must be at least that long or
        // the array access throws.
        for (int idx = 0; idx < first; idx++) {
            if (elements[idx] == null) {
                throw new NullPointerException(b_2.j(StringTable.get(11833), idx));
            }
        }
    }

    /**
     * Writes value's binder, or a null binder for a null value.
     */
    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongInterface(value);
    }
}
