package app.data;

public final class FrameInfo {
}
