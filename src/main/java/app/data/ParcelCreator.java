package app.data;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import app.encoding.ParcelUtil;
import app.measurement.EventParams;
import app.measurement.EventParcel;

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
     * id: i int, l long, b boolean, s String, a String[], y byte[], p a Parcelable and t a typed
     * array, read with the next of creators. Unknown ids are skipped.
     */
    private static Object[] readFields(Parcel parcel, String types, Parcelable.Creator... creators) {
        Object[] fields = new Object[types.length()];
        Parcelable.Creator[] creatorOf = new Parcelable.Creator[types.length()];
        int next = 0;
        for (int id = 0; id < types.length(); id++) {
            char type = types.charAt(id);
            fields[id] = type == 'i' ? (Object) 0 : type == 'l' ? (Object) 0L : type == 'b' ? (Object) false : null;
            if (type == 'p' || type == 't') {
                creatorOf[id] = creators[next++];
            }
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
                case 'y':
                    fields[id] = ParcelUtil.readByteArray(parcel, header);
                    break;
                case 'p':
                    fields[id] = ParcelUtil.readParcelable(parcel, header, creatorOf[id]);
                    break;
                case 't':
                    fields[id] = ParcelUtil.readTypedArray(parcel, header, creatorOf[id]);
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
            case 0:
                f = readFields(parcel, " ssssspp", ActionData.CREATOR, ActionData.CREATOR);
                return new MessageData((String) f[1], (String) f[2], (String) f[3], (String) f[4], (String) f[5], (ActionData) f[6], (ActionData) f[7]);
            case 1:
                f = readFields(parcel, " pssttat", HeaderInfo.CREATOR, IntStringParcel.CREATOR, EntryInfo.CREATOR, StringArrayParcel.CREATOR);
                return new ParcelData((HeaderInfo) f[1], (String) f[2], (String) f[3], (IntStringParcel[]) f[4], (EntryInfo[]) f[5], (String[]) f[6],
                        (StringArrayParcel[]) f[7]);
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
            case 13:
                f = readFields(parcel, "  pssttat", HeaderInfo.CREATOR, ItemInfo.CREATOR, LinkInfo.CREATOR, AttachmentInfo.CREATOR);
                return new SearchResponse((HeaderInfo) f[2], (String) f[3], (String) f[4], (ItemInfo[]) f[5], (LinkInfo[]) f[6], (String[]) f[7],
                        (AttachmentInfo[]) f[8]);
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
            case 27:
                f = readFields(parcel, " issytippppppppp", Point.CREATOR, EntryInfo.CREATOR, IntStringParcel.CREATOR, TokenPair.CREATOR,
                        ParcelableInfo.CREATOR, NamePair.CREATOR, WifiData.CREATOR, MessageData.CREATOR, ParcelData.CREATOR, LicenseData.CREATOR);
                return new DetectionResult((Integer) f[1], (String) f[2], (String) f[3], (byte[]) f[4], (Point[]) f[5], (Integer) f[6], (EntryInfo) f[7],
                        (IntStringParcel) f[8], (TokenPair) f[9], (ParcelableInfo) f[10], (NamePair) f[11], (WifiData) f[12], (MessageData) f[13],
                        (ParcelData) f[14], (LicenseData) f[15]);
            case 28:
                f = readFields(parcel, " ib");
                return new StatusFlag((Integer) f[1], (Boolean) f[2]);
            case 16:
                f = readFields(parcel, "  spsl", EventParams.CREATOR);
                return new EventParcel((String) f[2], (EventParams) f[3], (String) f[4], (Long) f[5]);
            case 2:
                readFields(parcel, "");
                return new EntryInfo();
            case 3:
                readFields(parcel, "");
                return new HeaderInfo();
            case 4:
                readFields(parcel, "");
                return new LicenseData();
            case 5:
                readFields(parcel, "");
                return new WifiData();
            case 8:
                readFields(parcel, "");
                return new NamePair();
            case 12:
                readFields(parcel, "");
                return new ActionData();
            case 14:
                readFields(parcel, "");
                return new ItemInfo();
            case 15:
                readFields(parcel, "");
                return new LinkInfo();
            default:
                readFields(parcel, "");
                return new AttachmentInfo();
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (index) {
            case 0:
                return new MessageData[size];
            case 1:
                return new ParcelData[size];
            case 2:
                return new EntryInfo[size];
            case 3:
                return new HeaderInfo[size];
            case 4:
                return new LicenseData[size];
            case 5:
                return new WifiData[size];
            case 6:
                return new IntStringParcel[size];
            case 7:
                return new TokenPair[size];
            case 8:
                return new NamePair[size];
            case 9:
                return new ParcelPair[size];
            case 10:
                return new ParcelableInfo[size];
            case 11:
                return new VersionInfo[size];
            case 12:
                return new ActionData[size];
            case 13:
                return new SearchResponse[size];
            case 14:
                return new ItemInfo[size];
            case 15:
                return new LinkInfo[size];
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
            case 27:
                return new DetectionResult[size];
            case 28:
                return new StatusFlag[size];
            case 16:
                return new EventParcel[size];
            default:
                return new AttachmentInfo[size];
        }
    }
}
