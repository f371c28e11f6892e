package app.parcel;

/**
 * The wrapper that stands for "no parcelable" (ParcelableWrapper.emptyMarker).
 */
public final class EmptyMarker extends ParcelableWrapper {
}
