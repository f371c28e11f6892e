package app.data;

public final class EnvironmentInfo {
}
