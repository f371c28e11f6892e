package app.data;

public final class StartupInfo {
}
