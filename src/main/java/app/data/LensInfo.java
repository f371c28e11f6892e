package app.data;

public final class LensInfo {
}
