package serialization;

import android.os.Parcel;

/**
 * A safe-parcel object that cannot be read from the given parcel.
 */
public final class ParcelReadException extends RuntimeException {
    public ParcelReadException(String message, Parcel parcel) {
        super(message);
    }
}
