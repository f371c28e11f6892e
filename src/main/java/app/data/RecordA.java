package app.data;

public final class RecordA {
}
