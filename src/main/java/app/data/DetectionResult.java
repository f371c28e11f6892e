/*
 * Carries one immutable detection result, its text and byte forms, geometry and optional typed
 * sub-payloads, and writes them into a Parcel as numbered fields; CREATOR rebuilds instances from
 * a Parcel.
 */
package app.data;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;
import app.core.ParcelWriter;
import app.payload.Payload;

public final class DetectionResult extends Payload {
    /**
     * Android looks this static field up by name to recreate instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<DetectionResult> CREATOR = new ParcelCreator(27);
    public final int format;
    public final String rawValue;
    public final String displayValue;
    public final byte[] rawBytes;
    public final Point[] cornerPoints;
    public final int orientation;
    public final EntryInfo location;
    public final IntStringParcel contact;
    public final TokenPair email;
    public final ParcelableInfo phone;
    public final NamePair sms;
    public final WifiData wifi;
    public final MessageData url;
    public final ParcelData calendarEvent;
    public final LicenseData driverLicense;

    /**
     * Every argument is stored as given; the rawBytes and cornerPoints arrays are not copied, so
     * later changes by the caller show through.
     */
    public DetectionResult(int format, String rawValue, String displayValue, byte[] rawBytes, Point[] cornerPoints, int orientation, EntryInfo location, IntStringParcel contact, TokenPair email, ParcelableInfo phone, NamePair sms, WifiData wifi, MessageData url, ParcelData calendarEvent, LicenseData driverLicense) {
        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = displayValue;
        this.rawBytes = rawBytes;
        this.cornerPoints = cornerPoints;
        this.orientation = orientation;
        this.location = location;
        this.contact = contact;
        this.email = email;
        this.phone = phone;
        this.sms = sms;
        this.wifi = wifi;
        this.url = url;
        this.calendarEvent = calendarEvent;
        this.driverLicense = driverLicense;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader and finishHeader bracket all field writes, and the position returned here
        // must be passed back unchanged to finishHeader after the last field.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        // Ids 1 to 15 tag each value; changing or reusing an id changes the written layout.
        ParcelWriter.writeInt(parcel, 1, this.format);
        ParcelWriter.writeString(parcel, 2, this.rawValue);
        ParcelWriter.writeString(parcel, 3, this.displayValue);
        ParcelWriter.writeByteArray(parcel, 4, this.rawBytes);
        // android.graphics.Point is Parcelable, so the corner points go out as a typed array with
        // the same flags.
        ParcelWriter.writeTypedArray(parcel, 5, this.cornerPoints, flags);
        ParcelWriter.writeInt(parcel, 6, this.orientation);
        ParcelWriter.writeParcelable(parcel, 7, this.location, flags);
        ParcelWriter.writeParcelable(parcel, 8, this.contact, flags);
        ParcelWriter.writeParcelable(parcel, 9, this.email, flags);
        ParcelWriter.writeParcelable(parcel, 10, this.phone, flags);
        ParcelWriter.writeParcelable(parcel, 11, this.sms, flags);
        ParcelWriter.writeParcelable(parcel, 12, this.wifi, flags);
        ParcelWriter.writeParcelable(parcel, 13, this.url, flags);
        ParcelWriter.writeParcelable(parcel, 14, this.calendarEvent, flags);
        ParcelWriter.writeParcelable(parcel, 15, this.driverLicense, flags);
        ParcelWriter.finishHeader(parcel, header);
    }
}
