package app.data;

public final class SpeedInfo {
}
