package app.data;

public final class MemoryInfo {
}
