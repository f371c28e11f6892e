/*
 * Parcelable wrapper around a Bundle of event parameters. Iteration goes through
 * ParamNameIterator, copyParams returns a new Bundle built from the one held here, and
 * writeToParcel stores that copy as field 2 between beginHeader and finishHeader.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.core.ParcelWriter;
import app.data.EventParamsCreator;
import app.payload.Payload;
import app.proxy.StringTable;
import com.google.android.gms.internal.measurement.ParamNameIterator;

import java.util.Iterator;

public final class EventParams extends Payload implements Iterable {

    public static final Parcelable.Creator<EventParams> CREATOR = new EventParamsCreator(15);
    public final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final Iterator iterator() {
        return new ParamNameIterator(this);
    }

    public final Bundle copyParams() {
        return new Bundle(this.bundle);
    }

    public final Double getDoubleValue() {
        String v = StringTable.get(1931);
        // Bundle.getDouble returns 0.0 when the key is absent or holds another type, so the boxed
        // result is never null.
        return this.bundle.getDouble(v);
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The position returned by beginHeader is passed to finishHeader to close the header
        // around the written bundle.
        int i = ParcelWriter.beginHeader(out, 20293);
        ParcelWriter.writeBundle(out, 2, copyParams());
        ParcelWriter.finishHeader(out, i);
    }
}
