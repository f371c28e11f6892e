package app.data;

public final class BatchInfo {
}
