package app.data;

public final class DeviceState {
}
