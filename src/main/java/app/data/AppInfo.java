package app.data;

public final class AppInfo {
}
