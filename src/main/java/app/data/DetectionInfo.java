package app.data;

public final class DetectionInfo {
}
