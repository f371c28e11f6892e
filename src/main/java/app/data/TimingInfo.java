package app.data;

public final class TimingInfo {
}
