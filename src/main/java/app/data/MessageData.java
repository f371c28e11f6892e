package app.data;

import android.os.Parcel;
import android.os.Parcelable;
import app.core.a_2;

/**
 * All fields are final and set only by the constructor.
 */
public final class MessageData extends m2.a_2 {
    public final ActionData primaryAction;
    public final ActionData secondaryAction;
    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final String link;
    public final String id;

    public static final Parcelable.Creator<MessageData> CREATOR = new ParcelCreator(0);

    public MessageData(String id, String title,
                String subtitle, String imageUrl,
                String link, ActionData primaryAction,
                ActionData secondaryAction) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.link = link;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // start goes back into B after the last write, so all seven fields sit between the two
        // calls.
        int start = a_2.y(parcel, 20293);
        // Strings use numbers 1 to 5 and the actions 6 and 7; flags is passed on to both actions.
        a_2.u(parcel, 1, this.id);
        a_2.u(parcel, 2, this.title);
        a_2.u(parcel, 3, this.subtitle);
        a_2.u(parcel, 4, this.imageUrl);
        a_2.u(parcel, 5, this.link);
        a_2.t(parcel, 6, this.primaryAction, flags);
        a_2.t(parcel, 7, this.secondaryAction, flags);
        a_2.B(parcel, start);
    }
}
