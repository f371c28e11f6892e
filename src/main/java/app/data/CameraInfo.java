package app.data;

public final class CameraInfo {
}
