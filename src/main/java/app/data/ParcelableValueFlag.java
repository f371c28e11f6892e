/*
 * A parcelable payload that pairs a mutable int value with a fixed boolean flag. Equality and
 * hashing both use the two fields. writeToParcel writes them as numbered fields 2 and 3 inside a
 * header block, and CREATOR is a shared ParcelCreator instance.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import app.core.ParcelWriter;
import app.payload.Payload;
import app.util.Validator;

public final class ParcelableValueFlag extends Payload {
    public static final Parcelable.Creator<ParcelableValueFlag> CREATOR = new ParcelCreator(22);
    /**
     * Mutable, and part of hashCode, so changing it after the object is placed in a hash-based
     * collection changes its hash.
     */
    public int value;
    public final boolean enabled;

    public ParcelableValueFlag(int i, boolean z) {
        this.value = i;
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ParcelableValueFlag)) {
            return false;
        }
        ParcelableValueFlag parcelableValueFlag = (ParcelableValueFlag) obj;
        // Equal only when both the int value and the flag match; any non-ParcelableValueFlag,
        // including null, is unequal.
        return this.value == parcelableValueFlag.value && Validator.equal(this.enabled, parcelableValueFlag.enabled);
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the fields that equals compares, so equal objects always get equal
        // hashes.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.value), Boolean.valueOf(this.enabled)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginHeader returns the start position that finishHeader needs to close the block, so
        // the two calls must bracket the field writes.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 2, this.value);
        ParcelWriter.writeBoolean(parcel, 3, this.enabled);
        ParcelWriter.finishHeader(parcel, start);
    }
}
