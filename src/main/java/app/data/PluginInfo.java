package app.data;

public final class PluginInfo {
}
