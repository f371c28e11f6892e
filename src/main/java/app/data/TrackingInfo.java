package app.data;

public final class TrackingInfo {
}
