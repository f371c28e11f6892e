package app.data;

public final class DeviceSummary {
}
