package app.data;

public final class EventRecord {
}
