package app.data;

public final class ScanMode {
}
