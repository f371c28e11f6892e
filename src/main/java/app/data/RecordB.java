package app.data;

public final class RecordB {
}
