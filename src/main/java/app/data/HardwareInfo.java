package app.data;

public final class HardwareInfo {
}
