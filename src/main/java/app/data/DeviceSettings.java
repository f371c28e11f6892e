package app.data;

public final class DeviceSettings {
}
