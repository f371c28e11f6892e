package app.data;

public final class ThresholdInfo {
}
