package app.data;

public final class DeviceInfo {
}
