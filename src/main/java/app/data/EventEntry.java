package app.data;

public final class EventEntry {
}
