package app.data;

public final class ConfigInfo {
}
