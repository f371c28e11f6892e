package app.data;

public final class RegionInfo {
}
