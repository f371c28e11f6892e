package app.data;

public final class EventHeader {
}
