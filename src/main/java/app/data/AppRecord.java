package app.data;

public final class AppRecord {
}
