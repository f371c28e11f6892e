package app.data;

public final class PerformanceStats {
}
