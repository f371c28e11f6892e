package app.data;

public final class ScanArea {
}
