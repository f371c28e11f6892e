package app.data;

public final class LogRecord {
}
