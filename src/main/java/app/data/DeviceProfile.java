package app.data;

public final class DeviceProfile {
}
