package app.data;

public final class DetectionStats {
}
