package app.data;

public final class FailureRecord {
}
