package app.data;

public final class LocationInfo {
}
