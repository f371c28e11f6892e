package app.data;

public final class LatencyInfo {
}
