package config;

import app.core2.ConfigHolder;

/** The configuration component, made from what the component container gives (not kept). */
public final class ConfigComponent {

    public ConfigComponent(ConfigSource source, ConfigHolder holder, Object serviceLocator) {
    }
}
