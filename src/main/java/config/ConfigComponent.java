package config;

import app.core2.ConfigHolder;

/** The configuration component, made from what the component container gives. */
public final class ConfigComponent {
    public final ConfigSource source;
    public final ConfigHolder holder;
    public final Object serviceLocator;

    public ConfigComponent(ConfigSource source, ConfigHolder holder, Object serviceLocator) {
        this.source = source;
        this.holder = holder;
        this.serviceLocator = serviceLocator;
    }
}
