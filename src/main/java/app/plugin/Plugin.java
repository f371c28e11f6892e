package app.plugin;

/** What PluginLoader instantiates by class name. */
public interface Plugin {
}
