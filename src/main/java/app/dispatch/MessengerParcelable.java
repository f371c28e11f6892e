/*
 * Wraps a binder in a Messenger so it can be sent in a Parcel. Only the binder is written, and
 * instances are compared by that binder.
 */
package app.dispatch;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

public final class MessengerParcelable implements Parcelable {
    public static final Parcelable.Creator<MessengerParcelable> CREATOR = new android.support.v4.media.a_2(24);
    public final Messenger messenger;

    public MessengerParcelable(IBinder binder) {
        messenger = new Messenger(binder);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Two wrappers are equal when their messengers share the same binder. Null gives false, and so
     * does any other type, through the caught ClassCastException.
     */
    public final boolean equals(Object obj) {
        if (obj == null) return false;
        try {
            Messenger messenger = this.messenger;
            messenger.getClass();
            IBinder otherBinder = ((MessengerParcelable) obj).messenger.getBinder();
            return messenger.getBinder().equals(otherBinder);
        } catch (ClassCastException e) {
            return false;
        }
    }

    /**
     * Hashes the binder, matching equals.
     */
    public final int hashCode() {
        Messenger messenger = this.messenger;
        messenger.getClass();
        return messenger.getBinder().hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Messenger messenger = this.messenger;
        messenger.getClass();
        parcel.writeStrongBinder(messenger.getBinder());
    }
}
