package app.data;

public final class AlertInfo {
}
