package app.data;

public final class LogEvent {
}
