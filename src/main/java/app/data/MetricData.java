package app.data;

public final class MetricData {
}
