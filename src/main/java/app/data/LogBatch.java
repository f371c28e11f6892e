package app.data;

public final class LogBatch {
}
