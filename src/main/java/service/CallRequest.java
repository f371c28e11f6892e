package service;

import android.os.Parcelable;

/**
 * The request parcel that CameraCapabilities sends with its call.
 */
public abstract class CallRequest implements Parcelable {
}
