package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.encoding.ParcelUtil;

/**
 * The CREATOR of the safe-parcel classes; index picks the class (the number each CREATOR passes).
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int index;

    public ParcelCreator(int index) {
        this.index = index;
    }

    /**
     * Reads the object's fields into slots by field id; types.charAt(id) gives the kind of field
     * id: i int, l long, b boolean, s String, a String[]. Unknown ids are skipped.
     */
    private static Object[] readFields(Parcel parcel, String types) {
        Object[] fields = new Object[types.length()];
        for (int id = 0; id < types.length(); id++) {
            char type = types.charAt(id);
            fields[id] = type == 'i' ? (Object) 0 : type == 'l' ? (Object) 0L : type == 'b' ? (Object) false : null;
        }
        int end = ParcelUtil.readHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int id = header & 0xFFFF;
            char type = id < types.length() ? types.charAt(id) : ' ';
            switch (type) {
                case 'i':
                    fields[id] = ParcelUtil.readInt(parcel, header);
                    break;
                case 'l':
                    fields[id] = ParcelUtil.readLong(parcel, header);
                    break;
                case 'b':
                    fields[id] = ParcelUtil.readBoolean(parcel, header);
                    break;
                case 's':
                    fields[id] = ParcelUtil.readString(parcel, header);
                    break;
                case 'a':
                    fields[id] = ParcelUtil.readStringArray(parcel, header);
                    break;
                default:
                    ParcelUtil.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelUtil.checkDataPosition(parcel, end);
        return fields;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Object[] f;
        switch (index) {
            case 6:
                f = readFields(parcel, " is");
                return new IntStringParcel((Integer) f[1], (String) f[2]);
            case 7:
                f = readFields(parcel, " ss");
                return new TokenPair((String) f[1], (String) f[2]);
            case 9:
                f = readFields(parcel, " ss");
                return new ParcelPair((String) f[1], (String) f[2]);
            case 10:
                f = readFields(parcel, " ssi");
                return new ParcelableInfo((String) f[1], (Integer) f[3], (String) f[2]);
            case 11:
                f = readFields(parcel, " iiiil");
                return new VersionInfo((Integer) f[1], (Integer) f[2], (Integer) f[3], (Integer) f[4], (Long) f[5]);
            case 21:
                f = readFields(parcel, "  ssi");
                return new NamedValue((String) f[2], (Integer) f[4], (String) f[3]);
            case 22:
                f = readFields(parcel, "  ib");
                return new ParcelableValueFlag((Integer) f[2], (Boolean) f[3]);
            case 23:
                f = readFields(parcel, "  iiili");
                return new SessionInfo((Integer) f[2], (Integer) f[3], (Integer) f[4], (Integer) f[6], (Long) f[5]);
            case 24:
                f = readFields(parcel, "  ia");
                return new StringArrayParcel2((Integer) f[2], (String[]) f[3]);
            case 25:
                f = readFields(parcel, " ia");
                return new StringArrayParcel((Integer) f[1], (String[]) f[2]);
            default:
                f = readFields(parcel, " ib");
                return new StatusFlag((Integer) f[1], (Boolean) f[2]);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (index) {
            case 6:
                return new IntStringParcel[size];
            case 7:
                return new TokenPair[size];
            case 9:
                return new ParcelPair[size];
            case 10:
                return new ParcelableInfo[size];
            case 11:
                return new VersionInfo[size];
            case 21:
                return new NamedValue[size];
            case 22:
                return new ParcelableValueFlag[size];
            case 23:
                return new SessionInfo[size];
            case 24:
                return new StringArrayParcel2[size];
            case 25:
                return new StringArrayParcel[size];
            default:
                return new StatusFlag[size];
        }
    }
}
