package app.data;

public final class ThemeInfo {
}
