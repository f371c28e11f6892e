package app.data;

public final class ViewportInfo {
}
